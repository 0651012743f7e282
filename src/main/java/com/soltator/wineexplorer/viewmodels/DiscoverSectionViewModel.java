package com.soltator.wineexplorer.viewmodels;

import com.soltator.retrofit.SoltatorGoRestInterface;

import base.BaseViewModel;

/**
 * View model of a discover section of the wine explorer, built by the view-model component with
 * the backend.
 */
public class DiscoverSectionViewModel extends BaseViewModel {
    public DiscoverSectionViewModel(SoltatorGoRestInterface api) {
        super(api);
    }
}
