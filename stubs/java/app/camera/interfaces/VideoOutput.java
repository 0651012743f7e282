package app.camera.interfaces;

/** Stand-in for the camera library's video output (no camera engine is rebuilt here). */
public class VideoOutput {
}
