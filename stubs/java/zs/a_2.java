package zs;

/**
 * Stand-in for the markdown library's image destination processing; destinations are kept as written.
 */
public class a_2 {

    public static class a_3 {
    }
}
