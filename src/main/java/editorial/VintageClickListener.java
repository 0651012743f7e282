package editorial;

/**
 * Told when a vintage of an editorial article is opened, to record it.
 */
public interface VintageClickListener {
    void trackVintageOpen(long vintageId);
}
