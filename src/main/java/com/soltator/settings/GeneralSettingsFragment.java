package com.soltator.settings;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.WebViewActivity;

import app.compat.CallbackDispatcher;

/**
 * The general settings list; its links open in the app's web screen ("Content": the country's
 * content page).
 */
public class GeneralSettingsFragment extends SettingsBaseFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        findPreference("pref_key_content").setOnPreferenceClickListener(new CallbackDispatcher(this, 0));
    }

    public void openUrl(String url) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }
}
