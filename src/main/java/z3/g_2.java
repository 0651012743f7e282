package z3;

/**
 * Frame-timing statistics of a window.
 */
public final class g_2 {
}
