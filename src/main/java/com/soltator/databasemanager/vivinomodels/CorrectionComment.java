/*
 * Plain entity with one nullable Long id, which CorrectionCommentDao maps.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CORRECTION_COMMENT".
 */
public class CorrectionComment {

    public Long id;

    public CorrectionComment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
