package com.soltator.requestbodies;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Sets where a vintage in the user's list was had; a null place removes it.
 */
public class LocationUserVintageBody {
    public final Long place_id;

    public LocationUserVintageBody(Place place) {
        this.place_id = place == null ? null : place.id;
    }
}
