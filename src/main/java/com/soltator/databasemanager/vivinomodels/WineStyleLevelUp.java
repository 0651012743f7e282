/*
 * Carries one WINE_STYLE_LEVEL_UP row, consisting of a nullable key only, for WineStyleLevelUpDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_STYLE_LEVEL_UP".
 */
public class WineStyleLevelUp {

    public Long id;

    public WineStyleLevelUp() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
