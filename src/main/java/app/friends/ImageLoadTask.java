/*
 * Loads a captured photo into a ScanProgressFragment's frame image with Picasso, at most 480×640,
 * center-cropped, with rounded corners. If Picasso fails, the file is decoded directly at the same
 * bounds instead. Whichever path runs, including the one where the fragment has no context, the
 * task ends by calling the callback's onImageReady, so the caller is always told.
 */
package app.friends;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public final class ImageLoadTask implements Runnable {
    public final File imageFile;
    public final ScanProgressFragment fragment;
    public final ScanProgressFragment.ScanCallbacks callback;

    public ImageLoadTask(ScanProgressFragment scanningFragment, File file, ScanProgressFragment.ScanCallbacks scanCallbacks) {
        this.fragment = scanningFragment;
        this.imageFile = file;
        this.callback = scanCallbacks;
    }

    @Override
    public final void run() {
        // A null context means the fragment is not attached, so nothing is loaded, but
        // onImageReady below still fires.
        if (this.fragment.getContext() != null) {
            RequestCreator createRequest = Picasso.get().load(this.imageFile);
            createRequest.noFade();
            createRequest.resize(480, 640);
            createRequest.centerCrop();
            Transformation transformation = PicassoHelper.transformationCornerRadiusFive;
            createRequest.transform(transformation);
            // Combined with resize, this lets smaller images keep their size instead of being
            // enlarged to 480×640.
            createRequest.onlyScaleDown();
            createRequest.into(this.fragment.scanningFrameImage, new Callback() {
                @Override
                public final void onError(Exception e) {
                    ImageLoadTask imageLoadTask = ImageLoadTask.this;
                    // Fallback for a failed load: the file is decoded scaled to the same 480×640
                    // bounds and set without the corner transformation.
                    imageLoadTask.fragment.scanningFrameImage.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(imageLoadTask.imageFile, 480, 640));
                    ImageLoadTask.this.callback.onImageReady();
                }

                @Override
                public final void onSuccess() {
                    ImageLoadTask.this.callback.onImageReady();
                }
            });
            return;
        }
        this.callback.onImageReady();
    }
}
