/*
 * Supplies a markdown span that renders text in the medium-weight font, whatever the config and
 * props.
 */
package app.support;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.m0_2;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import app.markdown.MarkdownConfig;
import app.markdown.SpanProvider;

public final class MediumFontSpanProvider implements SpanProvider {
    @Override
    public Object createSpans(MarkdownConfig config, m0_2 props) {
        // The font is looked up again on each call, and a single span is returned rather than an
        // array.
        return new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium));
    }
}
