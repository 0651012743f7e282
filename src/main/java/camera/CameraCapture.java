package camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * Takes frames from the camera's preview; a callback gets each frame as a bitmap.
 */
public class CameraCapture {
    /** Gets the converted preview frames. */
    public interface Callback {
        void onFrame(Bitmap frame);
    }

    public final Camera camera;

    public CameraCapture(Camera camera) {
        this.camera = camera;
    }

    /** The parameters the camera runs with. */
    public Camera.Parameters getParams() {
        return camera.getParameters();
    }
}
