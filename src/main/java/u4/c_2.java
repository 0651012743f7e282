package u4;

/**
 * Tells whether two items are the same.
 */
public interface c_2 {
    boolean d(Object first, Object second);
}
