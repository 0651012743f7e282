package com.soltator.viewmodels;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * State of the screen that takes or picks the photo of a post.
 */
public class CapturePostPhotoViewModel extends ViewModel {

    /** A permission the screen asked for and was granted. */
    public enum PermissionResult {
        StoragePermissionSuccess,
        CameraPermissionSuccess
    }

    /** The photo file to post, once it is taken or copied from a picked image. */
    public final MutableLiveData<File> imageFile = new MutableLiveData<>();
    /** Whether the toolbar and tabs show (false while a taken photo is shown full screen). */
    public final MutableLiveData<Boolean> photoCaptured = new MutableLiveData<>();
    /** The permissions still missing, for the screen to request. */
    public final MutableLiveData<List<String>> requestPermissions = new MutableLiveData<>();
    /** Each permission granted after a request. */
    public final MutableLiveData<PermissionResult> permissionResult = new MutableLiveData<>();
    /** The screen the photo is taken for ("FROM_SCREEN" of the launch intent). */
    public Serializable fromScreen;

    /** Reads the launch parameters. */
    public void initIntentParameters(Intent intent) {
        fromScreen = intent.getSerializableExtra("FROM_SCREEN");
    }
}
