package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * State of the screen that takes or picks the photo of a post.
 */
public class CapturePostPhotoViewModel extends ViewModel {
    /** The photo file to post, once it is taken or copied from a picked image. */
    public final MutableLiveData<File> imageFile = new MutableLiveData<>();
}
