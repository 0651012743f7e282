package com.soltator.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.concurrent.atomic.AtomicBoolean;

import analytics.Analytics;

/**
 * An editorial article of the market (a merchandizing campaign), read as a scrolling list. Tracks
 * whether the reader scrolled a page and reached the bottom.
 */
public class EditorialArticleActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    /** The article shown, or null while none was returned. */
    public MerchandizingCampaign article;
    public Analytics analytics = Analytics.getInstance();
    public Analytics tracker = analytics;
    public LinearLayoutManager layoutManager;
    public final AtomicBoolean scrolledOnePage = new AtomicBoolean(false);
    public final AtomicBoolean reachedBottom = new AtomicBoolean(false);
}
