/*
 * Holds a VOLUME row with a nullable id and a nullable name, each with a getter and setter, stored
 * by VolumeDao.
 */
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

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
