/*
 * Holds just a nullable Long id, which CartDao reads and writes as _id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CART".
 */
public class Cart {

    public Long id;

    public Cart() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
