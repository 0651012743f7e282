package app.markdown.core;

import androidx.lifecycle.m0_2;

/**
 * The properties a rendered markdown node hands to its span provider.
 */
public final class MarkdownProps {
    public static final Prop<Integer> HEADING_LEVEL = new Prop<>();
    public static final Prop<String> LINK_DESTINATION = new Prop<>();

    public static final class Prop<T> {
        @SuppressWarnings("unchecked")
        public T get(m0_2 props) {
            return (T) props.get(this);
        }

        public void set(m0_2 props, T value) {
            props.set(this, value);
        }
    }
}
