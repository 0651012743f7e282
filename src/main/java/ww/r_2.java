package ww;

/**
 * A unique marker value, known by its name.
 */
public final class r_2 {
    public final String a;

    public r_2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
