package com.soltator.settings;

import android.content.Intent;

import com.soltator.activities.WebViewActivity;

/**
 * The general settings list; its links open in the app's web screen.
 */
public class GeneralSettingsFragment extends SettingsBaseFragment {

    public void openUrl(String url) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }
}
