// Stand-in for the Create mod 6.
package com.simibubi.create.content.contraptions.actors.trainControls;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Not a block here, unlike Create's.
 */
public class ControlsBlock {
    public static final Property<Direction> FACING = new Property<>("facing");
}
