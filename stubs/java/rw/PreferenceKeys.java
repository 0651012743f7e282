package rw;

/**
 * Stand-in for the camera library's preference keys (the library is not served): the keys of the
 * settings kept per camera, each ending in the camera id.
 */
public final class PreferenceKeys {

    private PreferenceKeys() {
    }

    public static String getFlashKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    public static String getPreviewSizeKey(int cameraId) {
        return "preview_size_" + cameraId;
    }

    public static String getCameraSettingKey(int cameraId, boolean video) {
        return (video ? "camera_video_setting_" : "camera_setting_") + cameraId;
    }

    public static String getCameraPreferenceKey(int cameraId, boolean video) {
        return (video ? "camera_video_preference_" : "camera_preference_") + cameraId;
    }
}
