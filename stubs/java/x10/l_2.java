package x10;

import androidx.compose.ui.platform.p2_2;

/**
 * Stand-in for the markdown library's inline parser: parses a block's text with the context's
 * parser.
 */
public class l_2 {
    public final p2_2 a;

    public l_2(p2_2 context) {
        a = context;
    }

    public org.commonmark.node.Node parse(String text) {
        return a.a.parse(text);
    }
}
