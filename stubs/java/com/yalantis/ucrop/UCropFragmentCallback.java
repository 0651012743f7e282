package com.yalantis.ucrop;

/**
 * STAND-IN for uCrop's UCropFragmentCallback (com.github.yalantis:ucrop, not served): the host of
 * a crop fragment, told when the crop works and when it ends.
 */
public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
