package qs;

import android.graphics.Typeface;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.StrongEmphasis;

import app.markdown.core.MarkdownProps;

/**
 * Stand-in for the markdown library's core plugin: the spans of emphasis, strong emphasis, code,
 * headings (larger by level), links and list items (indented by the theme's block margin, with a
 * bullet).
 */
public class p_2 extends ps.g_2 {
    private r_2.a_2 theme;

    @Override
    public void d(r_2.a_2 theme) {
        this.theme = theme;
    }

    @Override
    public void f(ps.i_2.a_2 spans) {
        spans.a.put(Emphasis.class, (config, props) -> new StyleSpan(Typeface.ITALIC));
        spans.a.put(StrongEmphasis.class, (config, props) -> new StyleSpan(Typeface.BOLD));
        spans.a.put(Code.class, (config, props) -> new TypefaceSpan("monospace"));
        spans.a.put(Heading.class, (config, props) -> new RelativeSizeSpan(2f - MarkdownProps.HEADING_LEVEL.get(props) * 0.15f));
        spans.a.put(Link.class, (config, props) -> new URLSpan(MarkdownProps.LINK_DESTINATION.get(props)));
        spans.a.put(ListItem.class, (config, props) -> new Object[]{
                new LeadingMarginSpan.Standard(theme.b), new BulletSpan(theme.c)});
    }
}
