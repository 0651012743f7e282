package lists;

/**
 * A screen showing a list made of sections.
 */
public interface ListHost {
}
