/*
 * Reapplies the app locale when the localeCode preference changes. It then recreates the activity
 * so its views reload in the new language.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.SharedPreferences;

import com.soltator.activities.NewProfileActivity;

import app.locale.LocaleProvider;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final NewProfileActivity activity;

    public LocaleChangeListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Activity activity = this.activity;
        if ("localeCode".equals(key)) {
            // The code is split on underscores. For example, en_US gives language en and country
            // US, while a value without an underscore, such as the en default, passes a null
            // country. A code with more than one underscore also takes the null-country branch and
            // uses only its first part.
            String[] parts = sharedPreferences.getString("localeCode", "en").split("_");
            if (parts.length == 2) {
                LocaleProvider.getInstance().applyLocale(activity, parts[0], parts[1]);
            } else {
                LocaleProvider.getInstance().applyLocale(activity, parts[0], null);
            }
            activity.recreate();
        }
    }
}
