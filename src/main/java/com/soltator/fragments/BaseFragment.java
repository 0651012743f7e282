package com.soltator.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.Banner;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /** Opens where a tapped banner links to; a banner without a link opens nothing. */
    public void onBannerClicked(Banner banner) {
        if (!TextUtils.isEmpty(banner.link)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.link)));
        }
    }
}
