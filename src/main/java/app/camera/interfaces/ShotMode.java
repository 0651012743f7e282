package app.camera.interfaces;

/** How the camera takes its shot: one label, a wine list, or labels to compare. */
public enum ShotMode {
    SINGLE,
    WINE_LIST,
    QUICK_COMPARE
}
