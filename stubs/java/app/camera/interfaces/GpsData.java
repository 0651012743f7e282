package app.camera.interfaces;

/** Stand-in for the camera library's location data (no camera engine is rebuilt here). */
public class GpsData {
    /** When the fix was taken; 0 when there is none. */
    public long timestamp;
}
