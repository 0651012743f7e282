package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE".
 */
public class Grape {

    public Long id;
    public String name;
    public Integer wines_count;

    public Grape() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getWines_count() {
        return wines_count;
    }

}
