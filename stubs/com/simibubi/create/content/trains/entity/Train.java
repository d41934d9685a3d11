// Stand-in for the Create mod 6.
package com.simibubi.create.content.trains.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class Train {
    public final UUID id = UUID.randomUUID();
    /** Blocks per tick. */
    public double speed;
    public double targetSpeed;
    public boolean manualTick;
    public Player backwardsDriver;
    public final Navigation navigation = new Navigation(this);
    /** Positions of the stations along the track. */
    public final List<Double> graph;
    public final List<Carriage> carriages = new ArrayList<>();
    /** Blocks along the track from the start; the game moves it by speed each server tick. */
    public double position;
    private final double topSpeed;
    private final float acceleration;

    public Train(double topSpeed, float acceleration, List<Double> graph) {
        this.topSpeed = topSpeed;
        this.acceleration = acceleration;
        this.graph = graph;
    }

    public double maxSpeed() {
        return topSpeed;
    }

    public float acceleration() {
        return acceleration;
    }
}
