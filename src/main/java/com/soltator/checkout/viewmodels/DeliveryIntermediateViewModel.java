package com.soltator.checkout.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.retrofit.SoltatorGoRestInterface;

import base.BaseViewModel;

/**
 * View model of the delivery step between cart and checkout, built by the view-model component
 * with the screen's saved state and the backend.
 */
public class DeliveryIntermediateViewModel extends BaseViewModel {
    public final SavedStateHandle savedStateHandle;

    public DeliveryIntermediateViewModel(SavedStateHandle savedStateHandle, SoltatorGoRestInterface api) {
        super(api);
        this.savedStateHandle = savedStateHandle;
    }
}
