// Stand-in for the Create mod 6.
package com.simibubi.create.content.contraptions.actors.trainControls;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.BlockPos;

/** What the local player is controlling: set when they take the controls, cleared when they let go. */
public final class ControlsHandler {
    public static AbstractContraptionEntity entity;
    public static BlockPos controlsPos;

    private ControlsHandler() {
    }

    public static AbstractContraptionEntity getContraption() {
        return entity;
    }

    public static BlockPos getControlsPos() {
        return controlsPos;
    }
}
