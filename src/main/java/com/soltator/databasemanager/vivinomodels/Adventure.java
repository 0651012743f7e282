package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "ADVENTURE".
 */
public class Adventure {

    public Long id;

    public Adventure() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The kinds of item an adventure screen lists. */
    public enum ItemType {
        EXPLORE_SHOW_DETAIL,
        FOOTER_CHALLENGE_INFO
    }

}
