package com.soltator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.workers.AddPlaceWorker;

import app.callbacks4.ShopSearchTouchListener;
import app.callbacks4.ShopTextWatcher;
import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * Adds an online shop: a search field with its hint, a clear button shown while it holds text,
 * and a list of suggested shops. Saving stores the shop under the typed name and sends it to the
 * server with {@link AddPlaceWorker}.
 */
public class AddOnlineShopActivity extends BaseActivity {
    public EditText shopInput;
    public TextView hintView;
    public ImageButton clearButton;
    public ListView suggestionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hintView = new TextView(this);
        shopInput = new EditText(this);
        clearButton = new ImageButton(this);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(v -> shopInput.setText(""));
        suggestionView = new ListView(this);
        root.addView(hintView);
        root.addView(shopInput);
        root.addView(clearButton);
        root.addView(suggestionView);
        setContentView(root);
        shopInput.addTextChangedListener(new ShopTextWatcher(this));
        shopInput.setOnTouchListener(new ShopSearchTouchListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        save();
        return true;
    }

    /** Stores the typed shop and queues its upload, then closes; nothing while no name is typed. */
    public void save() {
        String name = shopInput.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        Place shop = new Place();
        shop.name = name;
        DatabaseHelper.getDaoSession().getPlaceDao().insert(shop);
        AddPlaceWorker.enqueueAddPlace(this, shop, AddPlaceBody.Type.onlineshop);
        finish();
    }
}
