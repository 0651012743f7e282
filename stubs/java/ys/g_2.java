package ys;

/**
 * Stand-in for the markdown library's image size resolver slot; images are not loaded here.
 */
public class g_2 {
}
