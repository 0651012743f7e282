package ys;

/**
 * Stand-in for the markdown library's image loader slot; images are not loaded here.
 */
public class b_2 {
}
