package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VOLUME".
 */
public class Volume {

    public Long id;
    public String name;

    public Volume() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
