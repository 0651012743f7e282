package zf;

/**
 * A named SQL statement: a() is its text (may be null), b() its name.
 */
public interface l_2 {
    String a();

    String b();
}
