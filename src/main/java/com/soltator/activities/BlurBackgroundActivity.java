package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A screen drawn over a blurred copy of its own content.
 */
public class BlurBackgroundActivity extends BaseActivity {
    /** Set while a blur is being drawn. */
    public static final AtomicBoolean IN_PROGRESS = new AtomicBoolean(false);

    /** The view the blur is drawn onto. */
    public ViewGroup blurContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurContainer = findViewById(android.R.id.content);
    }
}
