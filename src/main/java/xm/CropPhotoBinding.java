package xm;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import soltator.web.app.R;

/**
 * View binding of layout/crop_photo (the crop fragment's container, the cancel, retake and use
 * buttons, and the progress overlay), written as the view binding generator would.
 */
public final class CropPhotoBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button cancel;
    public final Button retake;
    public final Button use;
    public final ProgressBarFullscreenBinding progressBarLayout;

    private CropPhotoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.cancel = rootView.findViewById(R.id.cancel);
        this.retake = rootView.findViewById(R.id.retake);
        this.use = rootView.findViewById(R.id.use);
        this.progressBarLayout = ProgressBarFullscreenBinding.bind(rootView.findViewById(R.id.progress_bar_layout));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CropPhotoBinding inflate(LayoutInflater inflater) {
        return new CropPhotoBinding((FrameLayout) inflater.inflate(R.layout.crop_photo, null, false));
    }
}
