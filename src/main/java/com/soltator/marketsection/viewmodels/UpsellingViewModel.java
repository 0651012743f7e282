package com.soltator.marketsection.viewmodels;

import android.content.SharedPreferences;

import com.soltator.retrofit.SoltatorGoRestInterface;

import base.BaseViewModel;

/**
 * View model of the upselling sheet, built by the view-model component with the backend and the
 * app's preferences.
 */
public class UpsellingViewModel extends BaseViewModel {
    public final SharedPreferences preferences;

    public UpsellingViewModel(SoltatorGoRestInterface api, SharedPreferences preferences) {
        super(api);
        this.preferences = preferences;
    }
}
