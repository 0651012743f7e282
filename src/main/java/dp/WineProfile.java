package dp;

import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * Entries of the user's taste profile.
 */
public final class WineProfile {

    private WineProfile() {
    }

    /**
     * One country, region or style of the profile, with the user's average rating and number of
     * ratings of it. parentId is the id its sub-entries name as their parent.
     */
    public static final class Region2 {
        public final long id;
        public final String name;
        public final float averageRating;
        public final int ratingsCount;
        public final TypeOf typeOf;
        public final String countryCode;
        public final long parentId;

        public Region2(long id, String name, TypeOf typeOf, String countryCode) {
            this(id, name, 0f, 0, typeOf, countryCode, id);
        }

        public Region2(long id, String name, float averageRating, int ratingsCount, TypeOf typeOf, String countryCode,
                       long parentId) {
            this.id = id;
            this.name = name;
            this.averageRating = averageRating;
            this.ratingsCount = ratingsCount;
            this.typeOf = typeOf;
            this.countryCode = countryCode;
            this.parentId = parentId;
        }
    }
}
