/*
 * Builds the span for a markdown heading. It reads the heading level from the node props and
 * returns one custom typeface span that uses the regular font at a size chosen by that level.
 */
package app.support;

import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

import androidx.lifecycle.m0_2;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import app.markdown.MarkdownConfig;
import app.markdown.MarkdownEngine;
import app.markdown.SpanProvider;
import app.markdown.core.MarkdownProps;

public final class HeadingSpanProvider implements SpanProvider {
    @Override
    public Object createSpans(MarkdownConfig config, m0_2 props) {
        // For example, level 4 selects the heading_4 dimension, while level 0 or 7 falls back to
        // heading_2.
        int level = MarkdownProps.HEADING_LEVEL.get(props).intValue();
        Object[] spans = new Object[1];
        // The font is resolved through ResourcesCompat against the application context on every
        // call.
        Typeface typeface = ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik);
        MarkdownEngine renderer = MarkdownRenderer.renderer;
        // Text size per heading level; levels other than 1, 3, 4, 5 and 6 use the heading 2 size
        Float textSize = level != 1
                ? level != 3
                ? level != 4
                ? level != 5
                ? level != 6 ? CoreApplication.instance.getResources().getDimension(R.dimen.heading_2)
                : CoreApplication.instance.getResources().getDimension(R.dimen.heading_6)
                : CoreApplication.instance.getResources().getDimension(R.dimen.heading_5)
                : CoreApplication.instance.getResources().getDimension(R.dimen.heading_4)
                : CoreApplication.instance.getResources().getDimension(R.dimen.heading_3)
                : CoreApplication.instance.getResources().getDimension(R.dimen.heading_1);
        // Returned as a one-element array holding the single span.
        spans[0] = new SpannableTextView.CustomTypefaceSpan(typeface, textSize);
        return spans;
    }
}
