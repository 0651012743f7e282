package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

import app.callbacks.PreferenceProfileInjectableActivity;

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
        op.DatabaseQueries.saveDeclaredPreference(getObjectTypeId(), objectId,
                liking ? WinePreferenceGroup.INTERESTED : WinePreferenceGroup.UNINTERESTED);
        loadPreferences();
        updatePreferenceButton();
    }
}
