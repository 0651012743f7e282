package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_TYPE".
 */
public class WineType {

    public Long id;
    public String name;

    public WineType() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
