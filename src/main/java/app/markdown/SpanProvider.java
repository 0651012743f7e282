package app.markdown;

import androidx.lifecycle.m0_2;

/**
 * Makes the span (or spans) a rendered markdown node gets.
 */
public interface SpanProvider {
    /** The span for the node with these properties: one object, an array of them, or null for none. */
    Object createSpans(MarkdownConfig config, m0_2 props);
}
