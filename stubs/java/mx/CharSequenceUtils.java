package mx;

/** Stand-in for the camera library's image save request (no camera engine is rebuilt here). */
public class CharSequenceUtils {
}
