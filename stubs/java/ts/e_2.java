package ts;

/**
 * Stand-in for one of the markdown library's plugins; no hook of it changes the rendering here.
 */
public class e_2 extends ps.g_2 {
}
