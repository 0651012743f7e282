/*
 * Holds the home screen's announcement and content-widget LiveData. When built with its
 * dependencies, it requests the wine clubs for the current locale at once, and WineClubsCallback
 * receives this view model to handle the result.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.support.Analysis;
import support.CharSequenceUtils;
import app.support.OrderResult;

import api.CountryCodeHelper;

import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import checkout.ClubPriceHelper;

import callbacks.WineClubsCallback;

public class MainViewModel extends ViewModel {
    public final MutableLiveData<Announcement> announcement = new MutableLiveData<>();
    public final MutableLiveData<OrderResult<ContentWidget>> contentWidgets = new MutableLiveData<>();
    public SoltatorGoRestInterface api;
    public Analysis userSession;
    public SharedPreferences preferences;
    public CharSequenceUtils clubs;
    public int page;

    public MainViewModel() {}

    @SuppressWarnings("SameParameterValue")
    public MainViewModel(SoltatorGoRestInterface api, SharedPreferences preferences, Analysis userSession) {
        this.api = api;
        this.preferences = preferences;
        this.userSession = userSession;

        // Each instance built through this constructor sends exactly one request; the no-argument
        // constructor leaves api null and sends none.
        this.api.getWineClubs(CountryCodeHelper.getLocale(), ClubPriceHelper.acquisitionSource).enqueue(new WineClubsCallback(this));
    }
}
