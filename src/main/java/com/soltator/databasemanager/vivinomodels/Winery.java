package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY".
 */
public class Winery {

    public Long id;
    public String name;
    public Double longitude;

    public Winery() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getLongitude() {
        return longitude;
    }

}
