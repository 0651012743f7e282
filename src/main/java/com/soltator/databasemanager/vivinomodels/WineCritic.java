/*
 * Holds a WINE_CRITIC row whose only column is its nullable primary key, stored by WineCriticDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_CRITIC".
 */
public class WineCritic {

    public Long id;

    public WineCritic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
