/*
 * Holds one FOOD_TO_WINE row that pairs a food id with a wine id under its own key. The
 * three-argument constructor sets all three columns at once.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "FOOD_TO_WINE".
 */
public class FoodToWine {

    public Long id;
    public Long food_id;
    public Long wine_id;

    public FoodToWine() {
    }

    public FoodToWine(Long id, Long food_id, Long wine_id) {
        this.id = id;
        this.food_id = food_id;
        this.wine_id = wine_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWine_id() {
        return wine_id;
    }

}
