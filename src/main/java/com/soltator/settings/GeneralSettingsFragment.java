package com.soltator.settings;

import android.os.Bundle;

import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

import com.soltator.workers.DeleteUserBackgroundImageWorker;

import app.callbacks.WineClubPreviewResultHandler;
import app.compat.CallbackDispatcher;
import app.work.WorkRequestBuilder;
import market.ActionClickListener;

/**
 * The general settings list; its links open in the app's web screen ("Content": the country's
 * content page, and "Terms of sale": the country's terms of sale); its profile background row opens the photo screen (market.ActionClickListener 8),
 * and the row under it removes the background: the own profile shows none from then on and the
 * server's copy is deleted on the background image queue.
 */
public class GeneralSettingsFragment extends SettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        findPreference("pref_key_content").setOnPreferenceClickListener(new CallbackDispatcher(this, 0));
        findPreference("pref_key_terms_of_sale").setOnPreferenceClickListener(new WineClubPreviewResultHandler(this));
        findPreference("pref_key_background").setOnPreferenceClickListener(preference -> {
            new ActionClickListener(this, 8).onClick(getView());
            return true;
        });
        findPreference("pref_key_background_remove").setOnPreferenceClickListener(preference -> {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().remove("preference_profile_background").apply();
            WorkRequestBuilder builder = new WorkRequestBuilder(DeleteUserBackgroundImageWorker.class);
            builder.setTag("queue_background_image");
            WorkManager.getInstance(requireContext()).enqueue(builder.build());
            return true;
        });
    }
}
