package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's in-memory cache of loaded data, by key; cleared when the language changes, as its
 * entries are in the old one.
 */
public final class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();

    /** The cached values; guard changes with the cache itself. */
    public final Map<String, Object> entries = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return INSTANCE;
    }
}
