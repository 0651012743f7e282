/*
 * Vintage list adapter for search results that opens a vintage on click unless an action is
 * already pending. The shorter constructor passes true as the final flag.
 */
package app.callbacks4;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.support.FeedSource;
import dalrorel.VintageListAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageSearchAdapter extends VintageListAdapter {
    public VintageSearchAdapter(FragmentActivity fragmentActivity, List list, FeedSource feedSource, FragmentManager fragmentManager) {
        this(fragmentActivity, list, feedSource, fragmentManager, true);
    }

    /**
     * synchronized and the pendingAction check together make a click that arrives while
     * pendingAction is set return without opening anything.
     */
    @Override // dalrorel.VintageListAdapter
    public synchronized void onVintageClicked(VintageViewHolder holder, Vintage vintage) {
        if (pendingAction != null) {
            return;
        }
        openVintage(holder, vintage, false, true);
    }

    public VintageSearchAdapter(FragmentActivity fragmentActivity, List list, FeedSource feedSource, FragmentManager fragmentManager, boolean z) {
        super(fragmentActivity, null, feedSource, false, fragmentManager, null, null, list, z, null);
    }
}
