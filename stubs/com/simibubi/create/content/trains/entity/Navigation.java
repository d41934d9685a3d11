// Stand-in for the Create mod 6.
package com.simibubi.create.content.trains.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Navigation {
    private final Train train;

    public Navigation(Train train) {
        this.train = train;
    }

    /**
     * Offers the test each station ahead of the train (behind it when backwards) within maxDistance,
     * nearest first, and stops when the test returns true. The track has no branches, so every station
     * is reached straight along it and the given destinations narrow nothing.
     */
    public void search(double maxDistance, boolean backwards, ArrayList<Double> destinations, StationTest test) {
        List<Double> stations = new ArrayList<>(train.graph);
        stations.sort(Comparator.comparingDouble(station -> distance(station, backwards)));
        for (Double station : stations) {
            double distance = distance(station, backwards);
            if (distance >= 0 && distance <= maxDistance && test.test(distance, distance, null, null, station)) {
                return;
            }
        }
    }

    private double distance(double station, boolean backwards) {
        return backwards ? train.position - station : station - train.position;
    }

    public interface StationTest {
        boolean test(double distance, double cost, Object reachedVia, Object foundAt, Double station);
    }
}
