package nx;

/** Stand-in for the camera library's captured image (no camera engine is rebuilt here). */
public class CapturedImage {
}
