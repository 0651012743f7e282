/*
 * Holds one FOOD row, with a nullable key, style id and name, which FoodDao copies field by field.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "FOOD".
 */
public class Food {

    public Long id;
    public Long style_id;
    public String name;

    public Food() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

}
