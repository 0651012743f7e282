package androidx.lifecycle;

import java.util.HashMap;

/**
 * The properties of the markdown node being rendered, handed to each span provider.
 */
public class m0_2 {
    private final HashMap<Object, Object> values;

    public m0_2(int capacity) {
        values = new HashMap<>(capacity);
    }

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
