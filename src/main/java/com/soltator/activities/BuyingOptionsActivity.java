package com.soltator.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
    /** The list of the ways to buy, under the name. */
    public RecyclerView recyclerView;
    /** The vintage shown, null until loaded or when loading failed. */
    public Vintage vintage;
    /** The wine's highlights, null until loaded or when loading failed. */
    public List<WineHighlightBackend> highlights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(nameView);
        content.addView(recyclerView);
        setContentView(content);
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
