package com.soltator.checkout.viewmodels;

import com.soltator.retrofit.SoltatorGoRestInterface;

import base.BaseViewModel;

/**
 * View model of the delivery location picker, built by the view-model component with the backend.
 */
public class LocationPickerViewModel extends BaseViewModel {
    public LocationPickerViewModel(SoltatorGoRestInterface api) {
        super(api);
    }
}
