/*
 * Entity for one MATCH_PERCENTAGE row: a nullable row id and a nullable Integer percentage,
 * handled by MatchPercentageDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "MATCH_PERCENTAGE".
 */
public class MatchPercentage {

    public Long id;
    public Integer matchPercentage;

    public MatchPercentage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
