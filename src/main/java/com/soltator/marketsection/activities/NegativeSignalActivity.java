/*
 * Reads the suggested wine's card and its ids from the intent, then looks the vintage up in the
 * local database by its id and shows its name in one text view; the other values are only kept in
 * fields.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;

import database.DatabaseHelper;

/**
 * The "not for me" answer to a suggested wine, given the card ("super_card_model") and its ids
 * ("VINTAGE_ID", "wine_id", "price_id", "UUID", "BAND_TYPE"); shows the wine's name.
 */
public class NegativeSignalActivity extends BaseActivity {
    public Serializable superCard;
    public long vintageId;
    public long wineId;
    public long priceId;
    public String uuid;
    public String bandType;
    public TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superCard = getIntent().getSerializableExtra("super_card_model");
        // Each missing numeric extra stays -1, and a missing vintage id is passed to the lookup as
        // is.
        vintageId = getIntent().getLongExtra("VINTAGE_ID", -1L);
        wineId = getIntent().getLongExtra("wine_id", -1L);
        priceId = getIntent().getLongExtra("price_id", -1L);
        uuid = getIntent().getStringExtra("UUID");
        bandType = getIntent().getStringExtra("BAND_TYPE");
        nameView = new TextView(this);
        setContentView(nameView);
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        // When no vintage is stored under the id, the text is set to null and the view shows
        // nothing.
        nameView.setText(vintage != null ? vintage.getName() : null);
    }
}
