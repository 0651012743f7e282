/*
 * Plain holder for one LIGHT_WINERY row: a nullable row id and a name, read and written by
 * LightWineryDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "LIGHT_WINERY".
 */
public class LightWinery {

    public Long id;
    public String name;

    public LightWinery() {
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

}
