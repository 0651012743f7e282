package x10;

import org.commonmark.parser.Parser;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the markdown library's document parser: collects the lines it is fed (i); finishing
 * (f) closes the document's block, whose inlines are parsed when its turn comes (c20.c_2.f). The
 * parsing itself is commonmark's (k, with the delimiter processors m).
 */
public class g_2 {
    public final Parser k;
    public final List<DelimiterProcessor> m;
    /** The innermost block still open: the document until it is finished. */
    public c20.c_2 n;
    /** The blocks finished, whose inlines are still to parse. */
    public final List<c20.c_2> o = new ArrayList<>();
    public final c20.c_2 l = new c20.c_2();
    private final StringBuilder lines = new StringBuilder();

    public g_2(Parser parser, List<?> extensions, List<DelimiterProcessor> delimiterProcessors) {
        k = parser;
        m = delimiterProcessors;
        n = l;
    }

    public void i(String line) {
        lines.append(line).append('\n');
    }

    /** Finishes the block and every block it is in: the document's text is complete. */
    public void f(c20.c_2 block) {
        block.b = lines.toString();
        o.add(block);
        n = null;
    }
}
