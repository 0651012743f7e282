package x0;

/**
 * The shared output of the drawing layer.
 */
public final class p_2 {
}
