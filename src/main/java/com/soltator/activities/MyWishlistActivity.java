package com.soltator.activities;

/** The signed-in user's own wishlist, opened from their profile. */
public class MyWishlistActivity extends BaseActivity {
}
