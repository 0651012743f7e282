package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.CountryCodeHelper;
import app.callbacks4.VintageItemClickListener;
import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * Picks a vintage year, newest first. Given a stored vintage (extra "VINTAGE_ID"), the year's
 * vintage of the same wine is created on the server and its wine page opened; else the year is
 * returned with the extras "local_wine_id" and "wine_type" it was given.
 */
public class SelectVintageActivity extends BaseActivity {
    /** The oldest year offered. */
    public static final int FIRST_YEAR = 1900;

    public SoltatorGoRestInterface api;
    /** The vintage whose wine gets the picked year, null when the year is only returned. */
    public Vintage vintage;
    public long localWineId;
    public int wineType;
    public ListView listView;
    public YearAdapter adapter;

    /** The years, each row marked when it is the picked one. */
    public static class YearAdapter extends ArrayAdapter<String> {
        /** The picked year, null until one is picked. */
        public String selectedYear;

        public YearAdapter(Context context, List<String> years) {
            super(context, 0, years);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setId(R.id.txtVintage);
            String year = getItem(position);
            row.setText(year);
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, year.equals(selectedYear) ? R.drawable.icon_checkmark : 0, 0);
            return row;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = CountryCodeHelper.getRestInterface();
        if (getIntent().hasExtra("VINTAGE_ID")) {
            vintage = DatabaseHelper.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0L));
        }
        localWineId = getIntent().getLongExtra("local_wine_id", 0L);
        wineType = getIntent().getIntExtra("wine_type", 0);
        List<String> years = new ArrayList<>();
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= FIRST_YEAR; year--) {
            years.add(String.valueOf(year));
        }
        adapter = new YearAdapter(this, years);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VintageItemClickListener(this));
        setContentView(listView);
    }
}
