package cl;

/**
 * Receives a log line under a tag.
 */
public interface b_2 {
    void a(String tag, String message);
}
