package events;

import android.net.Uri;

/**
 * Posted on the event bus when the camera backdoor screen is opened: carries the image URI it was
 * opened with (null when none).
 */
public final class CameraBackdoorEvent {
    public final Uri uri;

    public CameraBackdoorEvent(Uri uri) {
        this.uri = uri;
    }
}
