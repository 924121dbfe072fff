package com.quarotor.branded.model;

/**
 * A place on the festival map, listed by its label.
 */
public class MapLocation {

    private String label;

    public MapLocation(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
