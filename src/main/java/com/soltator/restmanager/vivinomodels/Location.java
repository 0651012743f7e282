/*
 * Holds a latitude and longitude as plain doubles, and is Serializable so it can be saved inside
 * another serialized object.
 */
package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A point on the map.
 */
public class Location implements Serializable {
    /**
     * A fixed id, so saved instances stay readable if the class changes.
     */
    private static final long serialVersionUID = 1L;
    public double latitude;
    public double longitude;

    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
