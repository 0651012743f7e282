package com.soltator.activities;

/**
 * The app's information page, from which the user can write to the feedback address.
 */
public class InfoActivity extends BaseActivity {
}
