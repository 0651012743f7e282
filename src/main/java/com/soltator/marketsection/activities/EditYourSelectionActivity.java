package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

/**
 * Lets a wine club member edit the wines of the next box (extras "wine_club_id" and
 * "mixed_case"); confirming hands the selection back to the caller.
 */
public class EditYourSelectionActivity extends BaseActivity {
    public long wineClubId;
    public MixedCase mixedCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
    }

    /** Returns the selection (RESULT_OK with "mixed_case") and closes the screen. */
    public final void confirmSelection() {
        Intent result = new Intent();
        result.putExtra("mixed_case", mixedCase);
        setResult(RESULT_OK, result);
        finish();
    }
}
