package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;

import java.util.HashMap;

import app.callbacks4.MatchFeedbackClickListener;
import app.di.DependencyInjectionExtensionsKt;
import database.DatabaseHelper;
import go.LoginSessionProvider;
import soltator.web.app.R;

/**
 * Explains how well a vintage matches the user's taste (its stored match percentage, extra
 * "VINTAGE_ID", of the wine "wine_id") and takes the user's agreement as a positive match signal.
 */
public class ExplainMatchForYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance,
                LoginSessionProvider.class).getLoginSession();
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", -1);
        long wineId = getIntent().getLongExtra("wine_id", -1);
        MatchPercentage match = DatabaseHelper.getDaoSession().getMatchPercentageDao().load(vintageId);
        // Without a match to explain there is nothing to show.
        if (match == null || match.matchPercentage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_explain_match_for_you);
        ((TextView) findViewById(R.id.match_percentage)).setText(getString(R.string.match_for_you_percentage, match.matchPercentage));
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("vintage_id", vintageId);
        findViewById(R.id.positive).setOnClickListener(new MatchFeedbackClickListener(this, wineId, parameters, match));
        findViewById(R.id.close).setOnClickListener(v -> onDismissed());
    }

    /** Closes the explanation. */
    public void onDismissed() {
        finish();
    }
}
