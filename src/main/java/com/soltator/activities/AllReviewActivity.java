package com.soltator.activities;

import android.os.Bundle;

/**
 * All reviews of a wine, opened from the wine page for a result with the ids it has: the user's
 * wine ("LOCAL_USER_VINTAGE_ID"), the vintage ("VINTAGE_ID") and the label ("LABEL_ID"), each
 * null when not given. None of its list is in the tree.
 */
public class AllReviewActivity extends BaseActivity {
    public Long localUserVintageId;
    public Long vintageId;
    public Long labelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localUserVintageId = longExtra("LOCAL_USER_VINTAGE_ID");
        vintageId = longExtra("VINTAGE_ID");
        labelId = longExtra("LABEL_ID");
    }

    private Long longExtra(String name) {
        return getIntent().hasExtra(name) ? getIntent().getLongExtra(name, 0L) : null;
    }
}
