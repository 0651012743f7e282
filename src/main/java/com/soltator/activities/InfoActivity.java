package com.soltator.activities;

import android.os.Bundle;

import app.payment.ListenerDispatcher;
import soltator.web.app.R;

/**
 * The app's information page, from which the user can write to the feedback address.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.info_feedback).setOnClickListener(new ListenerDispatcher(this, 0)::onClick);
    }
}
