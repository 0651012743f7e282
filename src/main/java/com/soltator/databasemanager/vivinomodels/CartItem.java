/*
 * Entity whose sole state is a nullable Long id, CartItemDao's _id column.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CART_ITEM".
 */
public class CartItem {

    public Long id;

    public CartItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
