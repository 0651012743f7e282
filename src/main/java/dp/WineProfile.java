package dp;

/**
 * Entries of the user's taste profile.
 */
public final class WineProfile {

    private WineProfile() {
    }

    /** One style or region of the profile, with the user's average rating and count of ratings. */
    public static final class Region2 {
        public final long id;
        public final String name;
        public final String countryCode;
        public final float averageRating;
        public final int ratingsCount;

        public Region2(long id, String name, String countryCode, float averageRating, int ratingsCount) {
            this.id = id;
            this.name = name;
            this.countryCode = countryCode;
            this.averageRating = averageRating;
            this.ratingsCount = ratingsCount;
        }
    }
}
