package com.soltator.checkout.activities;

import com.soltator.activities.BaseActivity;

/**
 * Explains card verification (3-D Secure) to a paying user.
 */
public class Info3DSActivity extends BaseActivity {
}
