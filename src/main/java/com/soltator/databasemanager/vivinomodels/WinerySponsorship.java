package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY_SPONSORSHIP".
 */
public class WinerySponsorship {

    public Long id;

    public WinerySponsorship() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
