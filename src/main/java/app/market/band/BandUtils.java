package app.market.band;

/**
 * The action names the market bands track.
 */
public final class BandUtils {
    /** Tracked when the user's avatar in the recommended-for-you band opens the profile. */
    public static final String RECOMMENDED_FOR_YOU_ML_NAV_PROFILE_ACTION = "Navigate to profile";

    private BandUtils() {
    }
}
