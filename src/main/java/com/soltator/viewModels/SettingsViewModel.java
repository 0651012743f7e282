/*
 * Holds the current user's notification settings. Building it with an API client requests those
 * settings at once, and NotificationsCallback receives this view model to handle the response.
 */
package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.List;

import callbacks.NotificationsCallback;

public class SettingsViewModel extends ViewModel {
    public SoltatorGoRestInterface api;
    public MutableLiveData<List<Notification>> notifications = new MutableLiveData<>();

    public SettingsViewModel() {}

    @SuppressWarnings("SameParameterValue")
    public SettingsViewModel(SoltatorGoRestInterface api) {
        this.api = api;

        // One request is sent per construction; the no-argument constructor sends none and leaves
        // api null.
        this.api.getUserNotificationsSettings(CoreApplication.getUserId()).enqueue(new NotificationsCallback(this));
    }
}
