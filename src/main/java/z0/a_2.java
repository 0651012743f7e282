package z0;

/**
 * A shared holder of the drawing layer.
 */
public final class a_2 {
}
