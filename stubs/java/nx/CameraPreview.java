package nx;

import java.util.List;

import mx.CameraController;

/**
 * Stand-in for the camera library's preview (no camera engine is rebuilt here): the focus state
 * the app's overlay draws from, and the size and reopen steps the app asks for. No camera is ever
 * open, so there are no supported sizes and the steps do nothing.
 */
public class CameraPreview {
    /** 0 focusing, 1 focused, 2 failed; any other value: no focus in progress. */
    public int focusState = -1;
    /** When focusing started (System.currentTimeMillis()), -1 when unknown. */
    public long focusStartTime = -1L;
    public boolean hasFocusArea;
    public int focusScreenX;
    public int focusScreenY;

    /** The preview sizes the open camera offers, null when no camera is open. */
    public List<CameraController.Size> getSupportedPreviewSizes(boolean video) {
        return null;
    }

    public void updatePreviewSize() {
    }

    public void reopenCamera(boolean keepState) {
    }

    public void updateFocus(boolean manual) {
    }
}
