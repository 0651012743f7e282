package wo;

import java.io.File;

import nx.CameraPreview;

/**
 * Stand-in for the camera library's host of the preview (no camera engine is rebuilt here): the
 * screen showing the camera, told when a photo is taken and saved.
 */
public interface CameraHost {
    CameraPreview getPreview();

    void onPhotoTaken();

    /** True when taken photos are not to be registered. */
    boolean isPhotoRecordDisabled();

    /** The saved photo, or null when saving failed. */
    void onPhotoSaved(File file);

    void setPreviewPaused(boolean paused);

    void onCameraReady();
}
