/*
 * Holds one row of the FOOD_TO_WINE_STYLE table, whose only column is the nullable key.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "FOOD_TO_WINE_STYLE".
 */
public class FoodToWineStyle {

    public Long id;

    public FoodToWineStyle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
