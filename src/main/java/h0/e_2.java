package h0;

import java.util.Arrays;

/**
 * A growable array: a holds the items, c how many are in use.
 */
public final class e_2<T> {
    public Object[] a;
    public int c;

    public e_2(T[] content) {
        this.a = content;
    }

    /** Appends item. */
    public void b(T item) {
        grow(c + 1);
        a[c++] = item;
    }

    /** Inserts every item of other at index; false when other is empty. */
    public boolean c(int index, e_2<T> other) {
        if (other.c == 0) {
            return false;
        }
        grow(c + other.c);
        System.arraycopy(a, index, a, index + other.c, c - index);
        System.arraycopy(other.a, 0, a, index, other.c);
        c += other.c;
        return true;
    }

    private void grow(int size) {
        if (size > a.length) {
            a = Arrays.copyOf(a, Math.max(size, a.length * 2));
        }
    }
}
