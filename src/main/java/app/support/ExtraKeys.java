package app.support;

/**
 * How a grid of items is laid out: the number of columns it spans.
 */
public final class ExtraKeys {
    public final int spanCount;

    public ExtraKeys(int spanCount) {
        this.spanCount = spanCount;
    }
}
