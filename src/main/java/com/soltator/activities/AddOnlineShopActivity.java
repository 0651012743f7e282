package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callbacks4.ShopSearchTouchListener;
import app.callbacks4.ShopTextWatcher;

/**
 * Adds an online shop: a search field with its hint, a clear button shown while it holds text,
 * and a list of suggested shops.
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
}
