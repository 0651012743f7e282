package cache;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small map whose entries expire a fixed time after they were put; beyond maxSize the least
 * recently used entry is dropped.
 */
public final class ExpiringCache<K, V> {
    private final long ttlMillis;
    public final LinkedHashMap<K, Entry<V>> entries;

    public ExpiringCache(final int maxSize, long ttlMillis) {
        this.ttlMillis = ttlMillis;
        this.entries = new LinkedHashMap<K, Entry<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
                return size() > maxSize;
            }
        };
    }

    /** The value put under key, or null when there is none or it has expired. */
    public synchronized V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - entry.time >= ttlMillis) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(K key, V value) {
        entries.put(key, new Entry<>(value, SystemClock.elapsedRealtime()));
    }

    public static final class Entry<V> {
        final V value;
        final long time;

        Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }
}
