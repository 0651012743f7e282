package winelist;

/**
 * How the market section runs. Only its default mode is known here, so the taste texts of the
 * layouts stay as they are.
 */
public final class MarketSettings {
    private MarketSettings() {
    }

    public static boolean isDefaultMode() {
        return true;
    }
}
