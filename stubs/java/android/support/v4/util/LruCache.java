package android.support.v4.util;

/**
 * Stand-in for the old support library's LruCache (com.android.support, which no registry serves
 * here), the one class of it that the job queue library uses: the framework's LruCache under the
 * support package name.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
