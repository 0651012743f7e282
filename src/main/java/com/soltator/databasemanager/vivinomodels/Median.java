package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "MEDIAN".
 */
public class Median {

    public Long id;
    public Double amount;

    public Median() {
    }

    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

}
