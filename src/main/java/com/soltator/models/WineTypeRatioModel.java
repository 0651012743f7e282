package com.soltator.models;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * The share of one wine type in a user's taste profile, and where it comes from (the TypeOf name:
 * declared by the user or learnt from their activity).
 */
public class WineTypeRatioModel {
    public final WineType wineType;
    public final float ratio;
    public final String type;

    public WineTypeRatioModel(WineType wineType, float ratio, String type) {
        this.wineType = wineType;
        this.ratio = ratio;
        this.type = type;
    }

    public WineType getWineType() {
        return wineType;
    }

    public float getRatio() {
        return ratio;
    }

    public String getType() {
        return type;
    }
}
