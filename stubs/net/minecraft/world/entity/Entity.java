// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid;
    private final Level level;
    /** What this entity rides, or null. */
    public Entity vehicle;

    /**
     * Takes the UUID as given, unlike Minecraft, where entities get a random one.
     */
    public Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Entity getVehicle() {
        return vehicle;
    }
}
