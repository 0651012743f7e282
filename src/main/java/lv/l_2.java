package lv;

/**
 * Writes a message under a tag.
 */
public interface l_2 {
    void b(String message, String tag);
}
