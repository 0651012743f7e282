package com.soltator.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * A screen whose content starts transparent and is faded in once it is ready.
 */
public class FadeInActivity extends BaseActivity {
    public Binding binding;

    /** The views of the screen. */
    public static final class Binding {
        public final FrameLayout container;

        Binding(FrameLayout container) {
            this.container = container;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setAlpha(0.0f);
        setContentView(container);
        binding = new Binding(container);
    }
}
