package b20;

import org.commonmark.Extension;
import org.commonmark.parser.Parser;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the markdown library's parser settings, handing the parsing on to commonmark: a is
 * the parser built from the extensions (c) and delimiter processors (b) the builder was given, d the
 * post-processors run over each parsed document.
 */
public class c_2 {
    public final Parser a;
    public final List<DelimiterProcessor> b;
    public final List<Extension> c;
    public final ArrayList<d_2> d;

    public c_2(a_2 builder) {
        c = builder.a;
        b = builder.c;
        d = builder.b;
        Parser.Builder parser = Parser.builder().extensions(c);
        for (DelimiterProcessor processor : b) {
            parser.customDelimiterProcessor(processor);
        }
        a = parser.build();
    }

    public static class a_2 {
        public final List<Extension> a = new ArrayList<>();
        public final ArrayList<d_2> b = new ArrayList<>();
        public final List<DelimiterProcessor> c = new ArrayList<>();
    }
}
