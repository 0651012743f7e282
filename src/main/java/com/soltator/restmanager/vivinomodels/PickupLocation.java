package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A place where an order can be picked up instead of delivered.
 */
public class PickupLocation implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public Location location;
    /** A link showing the place on a map. */
    public String map;
}
