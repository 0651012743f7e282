/*
 * Holds one row of the DRINKING_WINDOW table: a nullable key plus nullable start and end years,
 * which DrinkingWindowDao reads and writes field by field.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "DRINKING_WINDOW".
 */
public class DrinkingWindow {

    public Long id;
    public Integer start_year;
    public Integer end_year;

    public DrinkingWindow() {
    }

    public DrinkingWindow(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStart_year() {
        return start_year;
    }

    public Integer getEnd_year() {
        return end_year;
    }

}
