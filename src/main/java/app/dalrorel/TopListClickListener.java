/*
 * Handles a tap on a top list row. It looks up the item at the stored position and ignores the tap
 * when the item has no vintage. Before opening, it stores the backend vintage locally if the
 * database lacks it. It then configures a ShareBuilder with the vintage id, the row's shared view
 * and an origin from the top list id, and starts it.
 */
package app.dalrorel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import database.DatabaseHelper;
import app.support.ImageUrlHelper;
import app.support.ShareBuilder;

public final class TopListClickListener implements android.view.View.OnClickListener {

    public final TopListAdapter parent;
    /**
     * The position is captured when the listener is made, and onClick reads parent.items at that
     * index, so the list must still hold that item at click time.
     */
    public final int position;
    public final VintageBackend backend;
    public final TopListAdapter.TopListViewHolder holder;

    public TopListClickListener(TopListAdapter fragment, int i, VintageBackend vintageBackend, TopListAdapter.TopListViewHolder viewHolder) {
        parent = fragment;
        position = i;
        backend = vintageBackend;
        holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TopListItem topListItem = parent.items.get(position);
        // The check is on the list item's vintage, while the id used later comes from the backend
        // passed in at construction.
        if (topListItem.getVintage() == null) {
            return;
        }

        // The vintage is saved, with false as the flag, only when the DAO finds no row for its id,
        // so repeated taps do not save it again.
        if (DatabaseHelper.getVintageDao().load(backend.getId()) == null) {
            ImageUrlHelper.saveVintage(backend, false);
        }
        FragmentActivity fragmentActivity = parent.activity;
        ShareBuilder builder = new ShareBuilder(fragmentActivity);
        builder.setVintageId(backend.getId());
        builder.sharedView = holder.sharedView;
        Long topListId = topListItem.getTopListId();
        // The origin comes from the item's top list id through TopListAdapter.topListOrigin.
        builder.source = TopListAdapter.topListOrigin(topListId);
        // Starts only after the id, shared view and source have been set on the builder.
        builder.start();
    }

}
