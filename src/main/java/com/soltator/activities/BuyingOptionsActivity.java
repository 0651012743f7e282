package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

import api.CountryCodeHelper;
import app.callbacks4.BuyingOptionsCallback;

/**
 * The ways to buy a vintage (extra "VINTAGE_ID"): loads the vintage from the server, stores it,
 * and shows its name; keeps the wine's highlights once they arrive.
 */
public class BuyingOptionsActivity extends BaseActivity {
    public TextView nameView;
    /** The vintage shown, null until loaded or when loading failed. */
    public Vintage vintage;
    /** The wine's highlights, null until loaded or when loading failed. */
    public List<WineHighlightBackend> highlights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        setContentView(nameView);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(vintageId), true, null, true,
                CoreApplication.getCurrencyCode(), CoreApplication.getLanguage(), CoreApplication.getStateCode())
                .enqueue(new BuyingOptionsCallback(this));
    }

    /** Shows the loaded vintage; null when it could not be loaded. */
    public void showVintage(Vintage vintage) {
        this.vintage = vintage;
        nameView.setText(vintage != null ? vintage.getName() : null);
    }

    /** Keeps the highlights of the wine wineId in the region regionId; null when none came. */
    public static void showHighlights(BuyingOptionsActivity activity, long wineId, long regionId,
                                      List<WineHighlightBackend> highlights) {
        activity.highlights = highlights;
    }
}
