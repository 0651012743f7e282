package lo;

/**
 * An attribute explore results can be filtered by, keyed to the ids it is given.
 */
public enum FilterAttribute {
    STYLE,
    REGION
}
