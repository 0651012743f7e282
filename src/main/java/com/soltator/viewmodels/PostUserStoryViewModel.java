package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the screen that posts a story.
 */
public class PostUserStoryViewModel extends ViewModel {
    /** Whether the caption sheet is expanded. */
    public final MutableLiveData<Boolean> bottomSheetExpanded = new MutableLiveData<>();
}
