package wineclub;

import faq.WineClubFaq;

/**
 * Fixed values of the wine club screens.
 */
public final class WineClubConstants {
    /** The FAQ entry the taste-profile page answers. */
    public static final int ID = WineClubFaq.WHATS_MY_TASTE_PROFILE.ordinal();

    private WineClubConstants() {
    }
}
