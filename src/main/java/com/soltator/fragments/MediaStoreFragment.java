package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * Picks a photo from the device's pictures, once the app may read them.
 */
public class MediaStoreFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /** The screen hosting the gallery page: told which picture the user picked (its content URI). */
    public interface GalleryManager {
        void onGalleryImageSelected(String contentUrl);
    }
}
