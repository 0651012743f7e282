package support;

import android.content.SharedPreferences;

import app.support.Analysis;

/**
 * Counts the promo codes the user tried at checkout, kept in the preferences and reported as a
 * user property.
 */
public final class PreferenceTracker {
    public final Analysis analysis;
    public final SharedPreferences preferences;

    public PreferenceTracker(Analysis analysis, SharedPreferences preferences) {
        this.analysis = analysis;
        this.preferences = preferences;
    }

    public void track() {
        int count = preferences.getInt("promo_codes_tried", 0) + 1;
        preferences.edit().putInt("promo_codes_tried", count).apply();
        analysis.setUserProperty(count, "Promo codes tried");
    }
}
