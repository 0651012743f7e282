package ae;

/**
 * A Firebase component wrapping its dependency.
 */
public final class e_2 {
    public final Object a;

    public e_2(Object dependency) {
        this.a = dependency;
    }
}
