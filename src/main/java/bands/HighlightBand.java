package bands;

/**
 * Marks a market band that is shown highlighted.
 */
public interface HighlightBand {
}
