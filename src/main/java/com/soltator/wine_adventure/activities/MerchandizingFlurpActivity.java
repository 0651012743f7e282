package com.soltator.wine_adventure.activities;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;

/**
 * The celebration page of a merchandizing campaign: a page under an app bar whose offset
 * appBarListener follows.
 */
public class MerchandizingFlurpActivity extends BaseActivity {
    public Binding binding;
    /** Told of the app bar's offset once the page is kept open; null when nothing follows it. */
    public AppBarLayout.OnOffsetChangedListener appBarListener;

    /** The page's views. */
    public static final class Binding {
        public final AppBarLayout appBar;

        public Binding(AppBarLayout appBar) {
            this.appBar = appBar;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(new AppBarLayout(this));
        setContentView(binding.appBar);
    }
}
