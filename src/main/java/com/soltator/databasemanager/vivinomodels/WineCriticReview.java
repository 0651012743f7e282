/*
 * Row holder for the WINE_CRITIC_REVIEW table, whose only state is a nullable Long primary key.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_CRITIC_REVIEW".
 */
public class WineCriticReview {

    public Long id;

    public WineCriticReview() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
