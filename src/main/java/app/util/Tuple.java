/*
 * Immutable pair; both fields are set once in the constructor, with no null checks.
 */
package app.util;

/**
 * Two values kept together.
 */
public final class Tuple<A, B> {
    public final A first;
    public final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
