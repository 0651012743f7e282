package r1;

import java.util.HashMap;
import java.util.Map;

/**
 * The semantics properties of a node, by key.
 */
public final class l_2 {
    public final Map<Object, Object> a = new HashMap<>();

    /** Whether key is set. */
    public boolean b(Object key) {
        return a.containsKey(key);
    }

    /** The value under key, or null. */
    public static Object a(l_2 config, Object key) {
        return config.a.get(key);
    }
}
