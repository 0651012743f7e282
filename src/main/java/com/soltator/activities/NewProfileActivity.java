package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.callbacks4.LocaleChangeListener;
import app.callbacks4.ReceiveOffersSwitchListener;
import app.callbacks4.SearchTextTouchListener;

/**
 * Sets up a new profile: a search field with its hint and clear button, and the switch to receive
 * wine offers. A change of the app's locale in the preferences recreates the screen in it.
 */
public class NewProfileActivity extends BaseActivity {
    public TextView inputHint;
    public EditText inputField;
    public ImageButton clearInputButton;
    public Switch marketingSwitch;
    public LocaleChangeListener localeChangeListener;
    /** The credentials of the sign-in under way, kept for when its result comes. */
    public String loginEmail;
    public String loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        inputHint = new TextView(this);
        inputField = new EditText(this);
        clearInputButton = new ImageButton(this);
        clearInputButton.setVisibility(View.GONE);
        marketingSwitch = new Switch(this);
        root.addView(inputHint);
        root.addView(inputField);
        root.addView(clearInputButton);
        root.addView(marketingSwitch);
        setContentView(root);
        inputField.setOnTouchListener(new SearchTextTouchListener(this));
        marketingSwitch.setOnCheckedChangeListener(new ReceiveOffersSwitchListener(this));
        localeChangeListener = new LocaleChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(localeChangeListener);
    }

    @Override
    protected void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(localeChangeListener);
        super.onDestroy();
    }
}
