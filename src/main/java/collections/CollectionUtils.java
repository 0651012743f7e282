package collections;

import java.util.Iterator;
import java.util.List;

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

    /** The element at index, or null when index is outside the list. */
    public static <T> T getOrNull(int index, List<T> items) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The number of items when they are a collection, else the given default. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : defaultSize;
    }

    /** The items' texts one after another, with the separator between each two. */
    public static String join(List<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(items.get(i));
        }
        return joined.toString();
    }
}
