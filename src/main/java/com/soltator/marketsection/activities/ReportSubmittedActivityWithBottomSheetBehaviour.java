/*
 * Shows a confirmation bottom sheet after a report is submitted, and closes it in three ways.
 * Swiping the sheet to hidden or tapping outside it finishes without setting a result, so the
 * caller gets RESULT_CANCELED. The done button finishes after setting RESULT_OK with an empty
 * intent. All three paths end in supportFinishAfterTransition, so any shared-element return
 * transition still runs.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

public class ReportSubmittedActivityWithBottomSheetBehaviour extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submitted_with_bottom_sheet_behaviour);
        // A transparent status bar lets the sheet's dimmed background extend under it.
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.container));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View view, final int newState) {
                // Only the hidden state matters: dragging the sheet fully away finishes the
                // activity. Other states, such as dragging or collapsed, are ignored.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        supportFinishAfterTransition();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull final View view, final float v) {
            }
        });

        // Tapping the area around the sheet closes it without a result.
        findViewById(R.id.clickable_container).setOnClickListener(v -> supportFinishAfterTransition());

        // Only this path reports success to the caller.
        findViewById(R.id.done).setOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        });
    }
}
