package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

/**
 * A user's wine preference profile as the backend sends it.
 */
public class WinePreferenceProfileBackend {

    /** What the user pays for a bottle; absent when the backend knows nothing of it. */
    @SerializedName("price_preferences")
    public PricePreferences pricePreferences;

    /** Bottle prices of the profile. */
    public static class PricePreferences {
        /** The mean bottle price, in the user's currency. */
        public Float mean;
    }
}
