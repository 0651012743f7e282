package app.camera.interfaces;

import android.content.Context;
import android.graphics.Paint;

import wo.CameraHost;

/**
 * Stand-in for the camera library's overlay drawn over the preview (no camera engine is rebuilt
 * here): the context, host and paint the app's focus marker draws with.
 */
public class CameraOverlay {
    public final Context context;
    public final CameraHost callbacks;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraOverlay(Context context, CameraHost callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }
}
