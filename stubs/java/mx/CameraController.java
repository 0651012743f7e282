package mx;

/**
 * Stand-in for the camera library's camera controller (no camera engine is rebuilt here): only
 * its size and options types.
 */
public class CameraController {

    /** A preview or picture size in pixels. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The controller's options. */
    public static class Options {
    }
}
