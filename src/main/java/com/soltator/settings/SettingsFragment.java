package com.soltator.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltator.activities.WebViewActivity;

/** The settings screen; its links open in the app's web view. */
public class SettingsFragment extends Fragment {
    public void openUrl(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }
}
