package app.markdown.spans;

import app.markdown.SpanProvider;

/**
 * Base of the span providers that stand in for another one; kind tells them apart.
 */
public abstract class BaseSpanProvider implements SpanProvider {
    public final int kind;

    protected BaseSpanProvider(int kind) {
        this.kind = kind;
    }
}
