/*
 * Runs one of two jobs on whatever thread executes it, chosen by the action code given to the
 * constructor. Action 0 advances a ViewAnimator and tints an image, and any other value turns a
 * camera preview frame into a bitmap for a callback. The four Object fields carry that job's
 * receiver and arguments, and each branch casts them to the types it expects, so the caller must
 * pass them in the matching order.
 */
package app.market;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import java.io.ByteArrayOutputStream;

import camera.CameraCapture;

public final class BackgroundTask implements Runnable {
    /**
     * 0 selects the animator branch, and every other value selects the camera-frame branch.
     */
    public final int action;

    public final Object receiver;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public BackgroundTask(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int action) {
        this.action = action;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ListItemFragment fragment = (ListItemFragment) this.receiver;
                ViewAnimator viewAnimator = (ViewAnimator) this.firstArg;
                ImageView imageView = (ImageView) this.secondArg;
                Context context = (Context) this.thirdArg;
                try {
                    // showNext is called only when there is a second child to move to; the tag of
                    // whichever view is then current must be an Integer colour resource id.
                    if (viewAnimator.getChildCount() > 1) {
                        viewAnimator.showNext();
                    }
                    imageView.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(context, (Integer) viewAnimator.getCurrentView().getTag()));
                } catch (Exception exception) {}
                finally {
                    // Any failure in the flip or the tint is swallowed, and because this call is
                    // in finally, the fragment is told the step ended either way.
                    fragment.onAnimationFinished(context, imageView, viewAnimator);
                }
                return;
            }
            default: {
                // Converts a preview frame to a 640px wide bitmap, rotated when no rotation is reported
                CameraCapture cameraCapture = (CameraCapture) this.receiver;
                byte[] frame = (byte[]) this.firstArg;
                Camera camera = (Camera) this.secondArg;
                CameraCapture.Callback callback = (CameraCapture.Callback) this.thirdArg;
                // Preview size and format come from the camera's current parameters, so the frame
                // must have been captured with those same settings.
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                YuvImage yuvImage = new YuvImage(frame, parameters.getPreviewFormat(), size.width, size.height, null);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int rotation = 0;
                // The frame is compressed to JPEG at quality 80 over its whole area and then
                // decoded, which yields a Bitmap from the YUV data.
                yuvImage.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, outputStream);
                byte[] jpeg = outputStream.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                // The scale factor makes the width exactly 640: a 1920x1440 frame gives scale 3.0
                // and a 640x480 bitmap.
                float scale = bitmap.getWidth() / 640.0f;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
                try {
                    // A missing or non-numeric rotation value is swallowed and leaves rotation at
                    // 0, which takes the rotate path.
                    rotation = Integer.parseInt(cameraCapture.getParams().get("rotation"));
                } catch (Exception exception) {}
                if (rotation == 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    try {
                        // Rotating the 640x480 area by 90 degrees gives a 480x640 bitmap; if that
                        // area does not fit inside the scaled bitmap, createBitmap throws and the
                        // unrotated bitmap is delivered instead.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, 640, 480, matrix, true);
                        ((com.facebook.appevents.ml.a_2) callback).a(rotatedBitmap);
                    } catch (Exception exception) {
                        ((com.facebook.appevents.ml.a_2) callback).a(scaledBitmap);
                    }
                } else {
                    ((com.facebook.appevents.ml.a_2) callback).a(scaledBitmap);
                }
                return;
            }
        }
    }
}
