package x0;

/**
 * Shared state of the drawing layer.
 */
public final class y_2 {
}
