/*
 * Holds one WINERY_SPONSORSHIP row: its key, a winery id and four text columns, all of which may
 * be null. WinerySponsorshipDao sets the public fields directly, so fields without setters still
 * get loaded.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY_SPONSORSHIP".
 */
public class WinerySponsorship {

    public Long id;
    /**
     * Links the row to a winery by id only; nothing here loads the winery itself.
     */
    public Long wineryId;
    public String image_id;
    public String language;
    public String extract;
    public String content;

    public WinerySponsorship() {
    }

    /**
     * Arguments follow the table's column order, id through content.
     */
    public WinerySponsorship(Long id, Long wineryId, String image_id, String language, String extract, String content) {
        this.id = id;
        this.wineryId = wineryId;
        this.image_id = image_id;
        this.language = language;
        this.extract = extract;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineryId() {
        return wineryId;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getExtract() {
        return extract;
    }

    public String getContent() {
        return content;
    }

}
