package r1;

/**
 * Collection semantics: a rows, b columns (negative when unknown).
 */
public final class b_2 {
    public final int a;
    public final int b;

    public b_2(int rowCount, int columnCount) {
        this.a = rowCount;
        this.b = columnCount;
    }
}
