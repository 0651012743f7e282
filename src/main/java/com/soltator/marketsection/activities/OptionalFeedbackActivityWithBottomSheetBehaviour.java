package com.soltator.marketsection.activities;

import android.widget.EditText;

import com.soltator.activities.BaseActivity;

/**
 * A bottom sheet asking for optional written feedback; sending returns it as
 * "OPTIONAL_FEEDBACK_TEXT".
 */
public class OptionalFeedbackActivityWithBottomSheetBehaviour extends BaseActivity {
    public EditText feedbackInput;
}
