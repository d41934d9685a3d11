// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

/** The horizontal directions, in clockwise order. */
public enum Direction {
    NORTH,
    EAST,
    SOUTH,
    WEST;

    public Direction getCounterClockWise() {
        return values()[(ordinal() + 3) % 4];
    }
}
