package com.soltator.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's AppCompat activity beneath the injected base ({@code app.callbacks4.InjectedBaseActivity}),
 * which asks the activity component to inject each screen once its context is available.
 */
public abstract class CoreActivity extends AppCompatActivity {
}
