package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.soltator.views.PagingScrollHelper;

import app.dalrorel.NotificationsAdapter;

/**
 * The user's notifications, loaded page by page as the list scrolls; pulling to refresh starts
 * again from page 0. The page asked for is posted to pageRequests for the list to load.
 */
public class NotificationsActivityImpl extends BaseActivity implements PagingScrollHelper.Callbacks {
    public static final int DEFAULT_VALUE = 0;
    public PagingScrollHelper pagingScrollHelper;
    // The list's adapter, null until the list is shown.
    public NotificationsAdapter notificationsAdapter;
    public final MutableLiveData<Long> pageRequests = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagingScrollHelper = new PagingScrollHelper(this, savedInstanceState);
    }

    @Override
    public void loadNextPage(long page) {
        pageRequests.setValue(page);
    }
}
