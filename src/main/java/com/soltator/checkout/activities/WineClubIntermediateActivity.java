package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;
import wn.WineClubViewModel;

/**
 * Waits while a wine club and the user's subscription to it are loaded, before the club's order
 * screens.
 */
public class WineClubIntermediateActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public WineClubViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WineClubViewModel.class);
    }

    /** Says that the club could not be loaded. */
    public void showError() {
        Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
    }
}
