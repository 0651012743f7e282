package com.soltator.activities;

/**
 * The wines another user rated; the user is given as "arg_user_id".
 */
public class RatedWinesActivity extends BaseActivity {
}
