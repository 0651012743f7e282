package app.support;

import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.StrongEmphasis;

/**
 * The app's own markdown styling: headings in the app font at its heading sizes, strong text in the
 * medium font, and links that play a cached video (VideoLinkSpanProvider) over the core link span.
 */
public final class AppMarkdownPlugin extends ps.g_2 {
    @Override
    public void f(ps.i_2.a_2 spans) {
        spans.a.put(Heading.class, new HeadingSpanProvider());
        spans.a.put(StrongEmphasis.class, new MediumFontSpanProvider());
        spans.a.put(Link.class, new VideoLinkSpanProvider(spans.a.get(Link.class)));
    }
}
