/*
 * Holds a VINTAGE_TOP_LIST_RANKING row: a nullable primary key id and a nullable topListId, both
 * Long, persisted by VintageTopListRankingDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VINTAGE_TOP_LIST_RANKING".
 */
public class VintageTopListRanking {

    public Long id;
    public Long topListId;

    public VintageTopListRanking() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTopListId() {
        return topListId;
    }

    public void setTopListId(Long topListId) {
        this.topListId = topListId;
    }

}
