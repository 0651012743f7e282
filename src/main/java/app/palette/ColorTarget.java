package app.palette;

/**
 * The kinds of colour a ColorPalette picks from an image.
 */
public enum ColorTarget {
    /** The most common vivid colour. */
    PRIMARY,
    /** The most common muted colour. */
    SECONDARY
}
