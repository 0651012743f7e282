/*
 * Holds only a nullable Long key, the sole column of the ITEM_COUNT table.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "ITEM_COUNT".
 */
public class ItemCount {

    public Long id;

    public ItemCount() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
