/*
 * Row holder for GRAPE_TO_WINE with its key plus grape_id and wine_id, filled by GrapeToWineDao or
 * by the three-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_WINE".
 */
public class GrapeToWine {

    public Long id;
    public Long grape_id;
    public Long wine_id;

    public GrapeToWine() {
    }

    /**
     * Pass null as id to let SQLite assign the key on insert.
     */
    public GrapeToWine(Long id, Long grape_id, Long wine_id) {
        this.id = id;
        this.grape_id = grape_id;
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
