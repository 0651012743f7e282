package bx;

/**
 * An element of the app's empty arrays.
 */
public final class b_2 {
}
