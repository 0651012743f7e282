package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "FOOD_TO_WINE".
 */
public class FoodToWine {

    public Long id;

    public FoodToWine() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
