package app.support;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import database.DatabaseHelper;

/**
 * Stores regions that arrive inside other backend objects.
 */
public final class RegionHelper {

    private RegionHelper() {
    }

    /**
     * Writes the region's row and returns it; null for a region without an id. The wine it came
     * with is not stored here. A non-null countryCode sets the region's country.
     */
    public static Region saveRegionBackend(RegionBackend region, WineBackend wine, String countryCode) {
        if (region.id == null) {
            return null;
        }
        if (countryCode != null) {
            region.country = countryCode;
        }
        DatabaseHelper.getRegionDao().insertOrReplace(region);
        DatabaseHelper.getRegionDao().detach(region);
        return region;
    }
}
