// Stand-in for the Create mod 6.
package com.simibubi.create.content.trains.entity;

public class Carriage {
    public final Train train;
    public CarriageContraptionEntity entity;

    public Carriage(Train train) {
        this.train = train;
    }

    /**
     * One entity, not one per dimension.
     */
    public CarriageContraptionEntity anyAvailableEntity() {
        return entity;
    }
}
