package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.Button;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;

import app.checkout.SubscriptionSuccessClickListener;

/**
 * Shown once the user has joined a club ("wine_club_id"); its button goes on to the profile tab.
 */
public class WineClubSubscriptionSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_subscription_success);
        long clubId = getIntent().getLongExtra("wine_club_id", 0L);
        Button toProfile = findViewById(R.id.to_profile);
        toProfile.setOnClickListener(new SubscriptionSuccessClickListener(this, clubId));
    }
}
