package camera;

/**
 * Camera settings shared by the capture screens: the current shot mode, and which way a camera
 * faces.
 */
public final class CameraConfig {
    public static int mode;

    /** The side of the device a camera looks out of. */
    public enum Facing {
        FACING_BACK,
        FACING_FRONT
    }

    private CameraConfig() {
    }
}
