package com.soltator.marketsection.activities;

import android.view.View;

import com.soltator.activities.BaseActivity;

/**
 * A bottom sheet where the user says why they report someone's content; progress shows while the
 * report is sent.
 */
public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity {
    public View progressView;
}
