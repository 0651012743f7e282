package qs;

/**
 * Stand-in for the markdown library's theme: sizes in px that the app's MarkdownRenderer sets on the
 * builder (b: block margin, c: bullet gap, d and f: line widths, e: code padding, i: bullet width).
 */
public class r_2 {
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int i;

    public r_2(a_2 builder) {
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        i = builder.i;
    }

    public static class a_2 {
        public int b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int i;
    }
}
