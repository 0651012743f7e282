package app.support;

/**
 * The screen or list a wine or action was opened from; passed between screens as the
 * "FROM_SCREEN" extra and reported to analytics as its {@link #label}.
 */
public enum FeedSource {
    GLOBAL_SEARCH("Global search"),
    MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT("Market found by price agent"),
    MARKET_FROM_YOUR_WISHLIST("Market from your wishlist"),
    MARKET_RECOMMENDED_FOR_YOU_ML("Market recommended for you"),
    MARKET_SIMILAR_WINES_TO_LAST_SCANNED("Market similar wines to last scanned"),
    MARKET_WORTH_TASTING_AGAIN("Market worth tasting again"),
    MY_WINES("My wines"),
    NEWSFEED("Newsfeed"),
    NOTIFICATION_CENTER("Notification center"),
    ORDER_HISTORY("Order history"),
    PROFILE("Profile"),
    SCAN("Scan"),
    SETTINGS("Settings"),
    SINGLE_CART("Single cart"),
    TOP_LIST("Top list"),
    WINE_EXPLORER("Wine explorer");

    /** The name analytics events give this source. */
    public final String label;

    FeedSource(String label) {
        this.label = label;
    }
}
