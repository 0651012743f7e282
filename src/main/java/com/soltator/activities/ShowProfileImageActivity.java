package com.soltator.activities;

/** Shows a profile's background image (extra "image_url") full screen. */
public class ShowProfileImageActivity extends ShowImageActivity {
}
