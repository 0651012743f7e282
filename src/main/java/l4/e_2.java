package l4;

/**
 * A listener with no members of its own.
 */
public interface e_2 {
}
