/*
 * Serializable holder for one WINE_EXPLORER_SEARCH row, read and written by WineExplorerSearchDao.
 * That DAO stores each ArrayList field and the Currency as one TEXT column through converter
 * classes, and the remaining fields as REAL or INTEGER columns. Every field is a nullable wrapper,
 * and null stands for a NULL column. Setters exist only for id, currency, natural, wsa and
 * wsa_year; the other fields are set through their public fields.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;

/**
 * Entity mapped to table "WINE_EXPLORER_SEARCH".
 */
public class WineExplorerSearch implements Serializable {

    /**
     * Set by WineExplorerSearchDao.updateKeyAfterInsert to the SQLite row id after an insert.
     */
    public Long id;
    public Float average_rating;
    /**
     * A null list leaves its column NULL. An empty list is still passed to the converter and
     * stored as whatever text that produces.
     */
    public ArrayList<Long> bottle_size_ids;
    public ArrayList<String> country_codes;
    public Currency currency;
    public ArrayList<Long> food_pairing_ids;
    public ArrayList<Long> grape_ids;
    public Boolean natural;
    /**
     * Both price bounds are stored as REAL via bindDouble and come back through getFloat.
     */
    public Float price_range_maximum;
    public Float price_range_minimum;
    public ArrayList<Long> region_ids;
    public ArrayList<Long> wine_style_ids;
    public ArrayList<com.soltator.databasemanager.othermodels.WineType> wine_types;
    public ArrayList<Integer> wine_years;
    public Boolean wsa;
    public Integer wsa_year;

    public WineExplorerSearch() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    /**
     * Returns the field's own list, not a copy, so the caller's edits change this entity.
     */
    public ArrayList<Long> getBottle_size_ids() {
        return bottle_size_ids;
    }

    public ArrayList<String> getCountry_codes() {
        return country_codes;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public ArrayList<Long> getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public ArrayList<Long> getGrape_ids() {
        return grape_ids;
    }

    public Boolean getNatural() {
        return natural;
    }

    public void setNatural(Boolean natural) {
        this.natural = natural;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public ArrayList<Long> getRegion_ids() {
        return region_ids;
    }

    public ArrayList<Long> getWine_style_ids() {
        return wine_style_ids;
    }

    public ArrayList<com.soltator.databasemanager.othermodels.WineType> getWine_types() {
        return wine_types;
    }

    public ArrayList<Integer> getWine_years() {
        return wine_years;
    }

    public Boolean getWsa() {
        return wsa;
    }

    public void setWsa(Boolean wsa) {
        this.wsa = wsa;
    }

    public Integer getWsa_year() {
        return wsa_year;
    }

    public void setWsa_year(Integer wsa_year) {
        this.wsa_year = wsa_year;
    }

}
