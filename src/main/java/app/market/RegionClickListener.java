/*
 * Click handler for one region entry that hands the region and its id to the owning list's
 * listener, which must be a GrapeBrowserActivity.
 */
package app.market;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.GrapeBrowserActivity;

import regions.RegionData;

public final class RegionClickListener extends SingleClickListener {
    public final long regionId;
    public final RegionData.Region region;
    public final GrapeBrowserList owner;

    public RegionClickListener(GrapeBrowserList owner, RegionData.Region region, long regionId) {
        this.owner = owner;
        this.region = region;
        this.regionId = regionId;
    }

    @Override
    public final void onSingleClick(View view) {
        GrapeBrowserList.Listener listener = owner.listener;
        ((GrapeBrowserActivity) listener).onEntryClicked(region, regionId);
    }
}
