/*
 * Span provider that returns null for every node, whatever config and props it receives.
 */
package app.support;

import androidx.lifecycle.m0_2;

import app.markdown.MarkdownConfig;
import app.markdown.SpanProvider;

public final class NullSpanProvider implements SpanProvider {
    @Override
    public Object createSpans(MarkdownConfig config, m0_2 props) {
        return null;
    }
}
