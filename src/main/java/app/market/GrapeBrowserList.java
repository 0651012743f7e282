package app.market;

import regions.RegionData;

/**
 * The entries of the grape browser; tells its listener which entry was tapped.
 */
public final class GrapeBrowserList {
    /** Told of the tapped entry. */
    public interface Listener {
        void onEntryClicked(RegionData.Region region, long regionId);
    }

    public final Listener listener;

    public GrapeBrowserList(Listener listener) {
        this.listener = listener;
    }
}
