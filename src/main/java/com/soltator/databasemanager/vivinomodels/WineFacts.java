/*
 * Row holder for the WINE_FACTS table; its only state is a nullable Long primary key.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_FACTS".
 */
public class WineFacts {

    public Long id;

    public WineFacts() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
