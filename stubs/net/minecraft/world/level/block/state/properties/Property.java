// Stand-in for Minecraft 1.21.1 (not served by any registry here).
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
