package app.camera.interfaces;

/** Stand-in for the camera library's preview size request (no camera engine is rebuilt here). */
public class PreviewSizeQuery {
}
