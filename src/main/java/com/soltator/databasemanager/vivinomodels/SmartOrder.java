/*
 * Holds only a row key for the SMART_ORDER table, which SmartOrderDao reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "SMART_ORDER".
 */
public class SmartOrder {

    public Long id;

    public SmartOrder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
