package ps;

/**
 * Stand-in for the markdown library's visitor factory: the visitors collected by the plugins and the
 * configuration each rendering runs with.
 */
public class k_2 {
    public final j_2.b_2 a;
    public final e_2 b;

    public k_2(j_2.b_2 visitors, e_2 configuration) {
        a = visitors;
        b = configuration;
    }
}
