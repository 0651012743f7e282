/*
 * Row holder for GRAPE_TO_VINTAGE with a grape_id and a vintage_id beside its own key;
 * GrapeToVintageDao reads and writes all three fields.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_VINTAGE".
 */
public class GrapeToVintage {

    /**
     * Null until assigned or filled from the rowid.
     */
    public Long id;
    public Long grape_id;
    public Long vintage_id;

    public GrapeToVintage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

}
