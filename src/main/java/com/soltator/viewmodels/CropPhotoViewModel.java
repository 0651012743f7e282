package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import wr.CropBuilder;

/**
 * State of the screen that crops a photo: whether it shows its progress, and each crop to start.
 */
public class CropPhotoViewModel extends ViewModel {
    public final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    public final MutableLiveData<CropBuilder> cropRequest = new MutableLiveData<>();
}
