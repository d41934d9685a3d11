// Stand-in for the Create mod 6.
package com.simibubi.create.content.trains.entity;

import java.util.Optional;
import java.util.UUID;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class CarriageContraptionEntity extends AbstractContraptionEntity {
    public UUID trainId;
    private final Carriage carriage;
    private final Direction initialOrientation;
    /** Whoever uses one of its controls blocks, or null. */
    public UUID controllingPlayer;

    /**
     * Links itself to its carriage when built; Create sets an entity's carriage afterwards.
     */
    public CarriageContraptionEntity(Level level, Carriage carriage, Contraption contraption, Direction initialOrientation) {
        super(level, contraption);
        this.carriage = carriage;
        this.trainId = carriage.train.id;
        this.initialOrientation = initialOrientation;
        carriage.entity = this;
    }

    public Carriage getCarriage() {
        return carriage;
    }

    public Optional<UUID> getControllingPlayer() {
        return Optional.ofNullable(controllingPlayer);
    }

    public Direction getInitialOrientation() {
        return initialOrientation;
    }
}
