package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CORRECTIONS".
 */
public class Corrections {

    public Long id;
    public String vintage_year;
    public String wine_name;
    public String winery_name;

    public Corrections() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVintage_year() {
        return vintage_year;
    }

    public String getWine_name() {
        return wine_name;
    }

    public String getWinery_name() {
        return winery_name;
    }

}
