package camera;

/**
 * Camera settings shared by the capture screens: the current shot mode.
 */
public final class CameraConfig {
    public static int mode;

    private CameraConfig() {
    }
}
