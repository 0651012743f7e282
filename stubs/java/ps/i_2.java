package ps;

import java.util.HashMap;
import java.util.Map;

import app.markdown.SpanProvider;

/**
 * Stand-in for the markdown library's span factory: the span provider of each node type.
 */
public class i_2 {
    private final Map<Class<?>, SpanProvider> providers;

    public i_2(Map<Class<?>, SpanProvider> providers) {
        this.providers = providers;
    }

    /** The provider for this node type, or null when the type gets no span. */
    public SpanProvider a(Class<?> nodeType) {
        return providers.get(nodeType);
    }

    public static class a_2 {
        public final HashMap<Class<?>, SpanProvider> a = new HashMap<>();
    }
}
