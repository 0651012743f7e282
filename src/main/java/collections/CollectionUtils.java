package collections;

import java.util.Iterator;

/**
 * Small helpers over collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The element at index in iteration order; throws IndexOutOfBoundsException past the end. */
    public static <T> T elementAt(Iterable<T> items, int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        Iterator<T> it = items.iterator();
        for (int i = 0; it.hasNext(); i++) {
            T item = it.next();
            if (i == index) {
                return item;
            }
        }
        throw new IndexOutOfBoundsException("index " + index);
    }
}
