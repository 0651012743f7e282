/*
 * Reads the stored places that have a name, sorted by name, and shows their names in a plain list.
 * A tap returns the tapped place's local id and closes the picker. The list of names and the list
 * of places stay in the same order, which lets a tapped row index straight into the places.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * Picks where a wine was had or bought from the stored places, by name. Returns RESULT_OK with the
 * place's local id as "localLocationId".
 */
public class ScannedAtActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places without a name are left out here. Because of this, every row has text and each
        // row matches one entry of places.
        final List<Place> places = DatabaseHelper.getPlaceDao().queryBuilder()
                .where(PlaceDao.Properties.Name.isNotNull())
                .orderAsc(PlaceDao.Properties.Name).list();
        List<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes places directly, since names was built from places one entry at a
            // time and in the same order.
            setResult(Activity.RESULT_OK,
                    new Intent().putExtra("localLocationId", places.get(position).getLocal_id()));
            finish();
        });
        setContentView(list);
    }
}
