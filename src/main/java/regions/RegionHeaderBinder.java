package regions;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Region;

/**
 * The header of a region on the market screen; a tap on it opens the region's page.
 */
public final class RegionHeaderBinder {
    public final Context context;
    public final Region region;

    public RegionHeaderBinder(Context context, Region region) {
        this.context = context;
        this.region = region;
    }
}
