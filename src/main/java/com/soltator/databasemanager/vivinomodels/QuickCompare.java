/*
 * Entity for the QUICK_COMPARE table holding only a Long id, which stays null until it is set or
 * assigned on insert.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "QUICK_COMPARE".
 */
public class QuickCompare {

    public Long id;

    public QuickCompare() {
    }

    public QuickCompare(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
