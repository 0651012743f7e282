package ps;

import android.widget.TextView;

import java.util.List;

import app.markdown.MarkdownEngine;

/**
 * Stand-in for the markdown library's engine: what the app's MarkdownRenderer built (parser,
 * visitor factory, registered plugins) and how the text is set on its view.
 */
public class f_2 extends MarkdownEngine {
    public final TextView.BufferType g;
    public final b20.c_2 h;
    public final k_2 i;
    public final List<g_2> j;
    /** When rendering gives no text, the raw markdown is shown. */
    public final boolean k;

    public f_2(TextView.BufferType bufferType, b20.c_2 parser, k_2 visitorFactory, List<g_2> plugins, boolean fallbackToRaw) {
        g = bufferType;
        h = parser;
        i = visitorFactory;
        j = plugins;
        k = fallbackToRaw;
    }
}
