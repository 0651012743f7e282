package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_VINTAGE".
 */
public class GrapeToVintage {

    public Long id;

    public GrapeToVintage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
