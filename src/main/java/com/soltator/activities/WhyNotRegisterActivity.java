package com.soltator.activities;

import android.os.Bundle;
import android.widget.ScrollView;

/**
 * Tells a guest why to create an account, in a page that scrolls.
 */
public class WhyNotRegisterActivity extends BaseActivity {
    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView = new ScrollView(this);
        setContentView(scrollView);
    }

    /** Moves the page on to its next step, one screen further down. */
    public void showNextStep() {
        scrollView.smoothScrollBy(0, scrollView.getHeight());
    }
}
