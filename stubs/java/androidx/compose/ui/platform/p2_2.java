package androidx.compose.ui.platform;

import org.commonmark.parser.Parser;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import java.util.List;

/**
 * Stand-in for the markdown library's inline parser context: the parser and the delimiter
 * processors it was built with.
 */
public class p2_2 {
    public final Parser a;
    public final List<DelimiterProcessor> b;

    public p2_2(Parser parser, List<DelimiterProcessor> delimiterProcessors) {
        a = parser;
        b = delimiterProcessors;
    }
}
