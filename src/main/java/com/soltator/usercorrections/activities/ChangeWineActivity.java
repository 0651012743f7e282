package com.soltator.usercorrections.activities;

import com.soltator.activities.BaseActivity;

/**
 * Corrects which wine one of the user's wines is; its year list keeps the picked year centred.
 */
public class ChangeWineActivity extends BaseActivity {
}
