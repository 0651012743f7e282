package tq;

/**
 * A value handed to observers, wrapped so it can travel with its loading state.
 */
public class Resource<T> {
}
