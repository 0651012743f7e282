package regions;

import com.soltator.databasemanager.vivinomodels.Region;

/** A user's standings in wine regions. */
public final class RegionRankings {
    private RegionRankings() {
    }

    /** One standing: the user's rank (null when not ranked) and the region it is in. */
    public static final class Region1 {
        public Integer rank;
        public Region region;

        public Region getRegion() {
            return region;
        }
    }
}
