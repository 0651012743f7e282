/*
 * Entity for the RANKING table with a Long id and two nullable Integer rank values, which
 * RankingDao fills through the public fields.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "RANKING".
 */
public class Ranking {

    public Long id;
    public Integer current_rank;
    public Integer rank;

    public Ranking() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCurrent_rank() {
        return current_rank;
    }

    public Integer getRank() {
        return rank;
    }

}
