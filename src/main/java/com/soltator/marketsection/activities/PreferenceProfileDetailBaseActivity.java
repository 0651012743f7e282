package com.soltator.marketsection.activities;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

import app.callbacks.PreferenceProfileInjectableActivity;
import database.DatabaseHelper;

/**
 * Detail sheet of one object of the user's taste profile (a region or a style); the rest of its
 * behaviour is in its bases.
 */
public abstract class PreferenceProfileDetailBaseActivity extends PreferenceProfileInjectableActivity {

    /**
     * Stores the user's stated preference for this object (liked or not for them), keeping the row
     * already stored for it, and redraws the preference button.
     */
    @Override
    public void onPreferenceChanged(boolean liking) {
        UserWinePreference preference = preferencesById.get(objectId);
        if (preference == null) {
            preference = new UserWinePreference();
            preference.userId = CoreApplication.getUserId();
            preference.objectId = objectId;
            preference.objectTypeId = getObjectTypeId();
        }
        preference.typeOf = TypeOf.DECLARED;
        preference.winePreferenceGroup = liking ? WinePreferenceGroup.INTERESTED : WinePreferenceGroup.UNINTERESTED;
        DatabaseHelper.getDaoSession().getUserWinePreferenceDao().insertOrReplace(preference);
        loadPreferences();
        updatePreferenceButton();
    }
}
