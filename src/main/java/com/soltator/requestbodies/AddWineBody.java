package com.soltator.requestbodies;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Adds a vintage to the user's wines, with where it was had, the label scan it was found by, the
 * price paid and a personal note; each may be null.
 */
public class AddWineBody {
    public final Long place_id;
    public final Long label_id;
    public final Price price;
    public final String personal_note;

    public AddWineBody(Place place, Long labelId, Price price, String personalNote) {
        this.place_id = place == null ? null : place.id;
        this.label_id = labelId;
        this.price = price;
        this.personal_note = personalNote;
    }
}
