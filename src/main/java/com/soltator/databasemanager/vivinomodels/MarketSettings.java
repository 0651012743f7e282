/*
 * Entity for a MARKET_SETTINGS row that carries nothing but its nullable row id, managed by
 * MarketSettingsDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "MARKET_SETTINGS".
 */
public class MarketSettings {

    public Long id;

    public MarketSettings() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
