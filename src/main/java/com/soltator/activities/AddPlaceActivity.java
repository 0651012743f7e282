package com.soltator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;

import app.callbacks4.AddPlaceLayoutListener;
import app.callbacks4.AddPlaceTextWatcher;
import soltator.web.app.R;

/**
 * Adds a place: its name and address, saved from the menu once both are filled and the place has
 * a location. Tracks whether the keyboard is open.
 */
public class AddPlaceActivity extends BaseActivity {
    public EditText nameEditText;
    public EditText addressEditText;
    /** The menu's save item, null until the menu is built. */
    public MenuItem saveMenuItem;
    /** Whether the place has a location on the map. */
    public boolean hasLocation;
    public boolean keyboardOpen;
    /** The map the place is picked on, and the marker drawn where it was tapped. */
    public GoogleMap googleMap;
    public BitmapDescriptor markerIcon;
    public double latitude;
    public double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameEditText = new EditText(this);
        addressEditText = new EditText(this);
        root.addView(nameEditText);
        root.addView(addressEditText);
        setContentView(root);
        AddPlaceTextWatcher watcher = new AddPlaceTextWatcher(this);
        nameEditText.addTextChangedListener(watcher);
        addressEditText.addTextChangedListener(watcher);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new AddPlaceLayoutListener(this, root));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        saveMenuItem = menu.add(R.string.save);
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        saveMenuItem.setEnabled(false);
        return true;
    }
}
