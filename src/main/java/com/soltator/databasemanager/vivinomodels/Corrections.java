package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CORRECTIONS".
 */
public class Corrections {

    public Long id;

    public Corrections() {
    }

    public Long getId() {
        return id;
    }

}
