package app.preferences;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * A wine type the user can pick in the taste questionnaire.
 */
public final class WineTypeOption {
    public final WineType wineType;

    public WineTypeOption(WineType wineType) {
        this.wineType = wineType;
    }
}
