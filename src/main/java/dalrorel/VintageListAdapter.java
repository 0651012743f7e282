package dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.List;

import app.callbacks4.WineViewHolder;
import app.support.FeedSource;
import app.support.ShareBuilder;
import soltator.web.app.R;

/**
 * A list of wines, one row each: a user's named list (rows are the user's entries, with a wishlist
 * button when editable) or search results (rows are vintages). A row's entry is its view's tag; a
 * tap opens the wine page with source as where it came from.
 */
public class VintageListAdapter extends RecyclerView.Adapter<VintageListAdapter.VintageViewHolder> {
    public final FragmentActivity activity;
    /** The user whose list this is, null for lists of no one's (search results). */
    public final Long userId;
    public final FeedSource source;
    /** Whether rows offer the wishlist button. */
    public final boolean editable;
    public final FragmentManager fragmentManager;
    public final String listName;
    public final String searchContext;
    /** The rows: UserVintageUnifiedBackend entries or Vintage objects. */
    public final List items;
    /** Whether the wine page opens with the row's label as the shared view. */
    public final boolean sharedTransition;
    /** The merchant the list is about, null for none. */
    public final Long merchantId;
    /** A tap being handled; further taps are ignored while it is set. */
    public Object pendingAction;

    public VintageListAdapter(FragmentActivity activity, Long userId, FeedSource source, boolean editable,
                              FragmentManager fragmentManager, String listName, String searchContext, List items,
                              boolean sharedTransition, Long merchantId) {
        this.activity = activity;
        this.userId = userId;
        this.source = source;
        this.editable = editable;
        this.fragmentManager = fragmentManager;
        this.listName = listName;
        this.searchContext = searchContext;
        this.items = items;
        this.sharedTransition = sharedTransition;
        this.merchantId = merchantId;
    }

    /** The list's name, null for an unnamed list. */
    public String getListName() {
        return listName;
    }

    @Override
    public VintageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false);
        return new VintageViewHolder(new WineViewHolder(view));
    }

    @Override
    public void onBindViewHolder(VintageViewHolder holder, int position) {
        Object item = items.get(position);
        Vintage vintage = item instanceof UserVintageUnifiedBackend ? ((UserVintageUnifiedBackend) item).vintage : (Vintage) item;
        holder.itemView.setTag(item);
        if (holder.wine.wineName != null && vintage != null) {
            holder.wine.wineName.setText(vintage.getName());
        }
        holder.itemView.setOnClickListener(view -> onVintageClicked(holder, vintage));
        if (holder.wine.toggleView != null) {
            boolean wishlist = editable && item instanceof UserVintageUnifiedBackend;
            holder.wine.toggleView.setVisibility(wishlist ? View.VISIBLE : View.GONE);
            if (wishlist) {
                ((ImageView) holder.wine.toggleView).setImageResource(R.drawable.ic_wishlist_16dp);
                holder.wine.toggleView.setOnClickListener(new ActionClickListener(1, this, holder.wine));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row was tapped: opens its wine unless another tap is being handled. */
    public synchronized void onVintageClicked(VintageViewHolder holder, Vintage vintage) {
        if (pendingAction != null || vintage == null) {
            return;
        }
        openVintage(holder, vintage, sharedTransition, false);
    }

    /**
     * Opens the wine page of vintage; withSharedView animates the row's bottle across, and
     * fromSearch reports the page as opened from the global search.
     */
    public final void openVintage(VintageViewHolder holder, Vintage vintage, boolean withSharedView, boolean fromSearch) {
        ShareBuilder builder = new ShareBuilder(activity);
        builder.setVintageId(vintage.getId());
        builder.source = fromSearch ? FeedSource.GLOBAL_SEARCH : source;
        builder.merchantId = merchantId;
        builder.sharedView = withSharedView ? holder.wine.bottleImage : null;
        builder.start();
    }

    /** A row: the wine row's views. */
    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final WineViewHolder wine;

        public VintageViewHolder(WineViewHolder wine) {
            super(wine.itemView);
            this.wine = wine;
        }
    }
}
