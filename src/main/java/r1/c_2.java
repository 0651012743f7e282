package r1;

/**
 * Collection-item semantics: the item's place in its collection.
 */
public final class c_2 {
}
