/*
 * Entity for one MEDIAN row, holding a nullable row id and a nullable Float amount that MedianDao
 * stores in a REAL column.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "MEDIAN".
 */
public class Median {

    public Long id;
    public Float amount;

    public Median() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

}
