/*
 * Plain row holder for the GRAPE_TO_CORRECTIONS table; GrapeToCorrectionsDao reads and writes its
 * public fields directly.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_CORRECTIONS".
 */
public class GrapeToCorrections {

    /**
     * Null until set, loaded, or given the rowid after an insert.
     */
    public Long id;
    public Long grape_id;
    public Long corrections_id;

    public GrapeToCorrections() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
