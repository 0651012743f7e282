package com.soltator.camera;

import android.net.Uri;

/**
 * Imports the user's profile picture: the picked picture, turned upright and made small, is kept
 * for upload (or handed back to the sign-up screen when there is no account yet).
 */
public class ImportProfilePictureActivity extends ImportPictureActivity {

    /** The picture picked; a resized copy may wait in the cache's tmp folder under its last path segment. */
    public Uri imageUri;
}
