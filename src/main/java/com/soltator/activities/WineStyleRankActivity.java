package com.soltator.activities;

import android.os.Bundle;

/**
 * The user's ranking in one wine style, opened from the style detail's rank boxes by class name:
 * the style ("style_id"), which ranking ("from": "country" or "friends"), the style's name
 * ("name", its title) and the user's number of ratings in it ("rating_count"). No ranking list of
 * its own is in the tree.
 */
public class WineStyleRankActivity extends BaseActivity {
    public long styleId;
    public String from;
    public int ratingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleId = getIntent().getLongExtra("style_id", -1L);
        from = getIntent().getStringExtra("from");
        ratingCount = getIntent().getIntExtra("rating_count", 0);
        setTitle(getIntent().getStringExtra("name"));
    }
}
