package y1;

/**
 * A font given as a resource: a is its resource id.
 */
public final class a0_2 {
    public final int a;

    public a0_2(int resId) {
        this.a = resId;
    }
}
