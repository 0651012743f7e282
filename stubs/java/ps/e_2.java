package ps;

import app.markdown.MarkdownConfig;

/**
 * Stand-in for the markdown library's rendering configuration: the theme, the span providers by
 * node type, and the slots for images, code highlighting and links (held, not used here: a link
 * opens through its URLSpan).
 */
public class e_2 extends MarkdownConfig {
    public final qs.r_2 a;
    public final i_2 g;
    public final ys.b_2 b;
    public final g1.c_2 c;
    public final d_2 d;
    public final zs.a_2.a_3 e;
    public final ys.g_2 f;

    public e_2(a_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
    }

    public static class a_2 {
        public qs.r_2 a;
        public ys.b_2 b;
        public g1.c_2 c;
        public d_2 d;
        public zs.a_2.a_3 e;
        public ys.g_2 f;
        public i_2 g;
    }
}
