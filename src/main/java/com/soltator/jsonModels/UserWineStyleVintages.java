package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;

/**
 * One of a user's reviews of a wine of some style, as the backend sends it: the review's id,
 * rating (null when none was given), note and creation time, and the vintage reviewed.
 */
public class UserWineStyleVintages {
    public Long id;
    public Float rating;
    public String note;
    public Date created_at;
    public VintageBackend vintage;

    public Long getId() {
        return id;
    }

    public Float getRating() {
        return rating;
    }

    public String getNote() {
        return note;
    }

    public Date getCreatedAt() {
        return created_at;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
