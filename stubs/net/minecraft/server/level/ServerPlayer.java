// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(UUID uuid, ServerLevel level) {
        super(uuid, level);
    }
}
