/*
 * Holds one WINE_STYLE_LEVEL row, whose only column is its nullable key, for WineStyleLevelDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_STYLE_LEVEL".
 */
public class WineStyleLevel {

    public Long id;

    public WineStyleLevel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
