package app.callbacks4;

/** A shop band of reviews, tracked by its band type and layout. */
public class MarketBand {
    public String bandType;
    /** The reviews are shown as perfect bottle shots rather than as labels. */
    public boolean perfectBottlesLayout;
}
