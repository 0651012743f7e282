package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

/**
 * A bottom sheet listing a wine club's reasons (why a box is skipped or a subscription
 * cancelled); the chosen reason goes back to the caller with the reason type it was opened with.
 */
public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity {
    public enum ReasonType {
        CANCEL,
        SKIP
    }

    public ReasonType reasonType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reasonType = (ReasonType) getIntent().getSerializableExtra("WINE_CLUB_REASON_TYPE");
    }
}
