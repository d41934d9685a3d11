// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public Player(UUID uuid, Level level) {
        super(uuid, level);
    }
}
