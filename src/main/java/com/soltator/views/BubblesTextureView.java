package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The bubbles behind a market band's header; each band picks its colour scheme.
 */
public class BubblesTextureView extends TextureView {

    public Scheme scheme;

    public BubblesTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }

    /** The colour schemes of the bubbles. */
    public enum Scheme {
        CASETTA,
        CASH,
        BARREL,
        GRAPEVINE
    }
}
