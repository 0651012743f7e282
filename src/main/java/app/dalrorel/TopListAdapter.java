package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.jsonModels.TopListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.LoginSession;
import app.support.FeedSource;
import contracts.TopListDetailsContract;
import tips.WineTipsHelper;

/**
 * The rows of a top list: each ranked vintage's name, with the best of its reviews once they are
 * loaded.
 */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.TopListViewHolder> {
    public final ArrayList<TopListItem> items;
    public final FragmentActivity activity;
    public final TopListDetailsContract contract;
    public final WineTipsHelper tipsHelper;
    /** Whether each vintage (by id) is on the user's wishlist. */
    public final Map wishlisted;
    /** How many bottles of each vintage (by id) the user has in the cellar. */
    public final Map cellarCounts;
    public final LoginSession loginSession;
    /** The best reviews of each vintage, by vintage id. */
    public Map<Long, List<Review>> reviewsByVintage = new HashMap<>();

    public TopListAdapter(ArrayList<TopListItem> items, FragmentActivity activity, TopListDetailsContract contract,
                          WineTipsHelper tipsHelper, Map wishlisted, Map cellarCounts, LoginSession loginSession) {
        this.items = items;
        this.activity = activity;
        this.contract = contract;
        this.tipsHelper = tipsHelper;
        this.wishlisted = wishlisted;
        this.cellarCounts = cellarCounts;
        this.loginSession = loginSession;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(TopListViewHolder holder, int position) {
        TopListItem item = items.get(position);
        holder.name.setText(item.getVintage() == null ? "" : item.getVintage().getName());
        List<Review> reviews = item.getVintage() == null ? null : reviewsByVintage.get(item.getVintage().getId());
        holder.review.setText(reviews == null || reviews.isEmpty() || reviews.get(0) == null ? "" : reviews.get(0).note);
        holder.itemView.setOnClickListener(new TopListClickListener(this, position, item.getVintage(), holder));
    }

    /** Where a wine opened from a row says it came from: a top list when the row belongs to one. */
    public static FeedSource topListOrigin(Long topListId) {
        return topListId != null ? FeedSource.TOP_LIST : null;
    }

    /** A row: the vintage's name and its best review. */
    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView review;
        /** The view the wine page opens from. */
        public final View sharedView;

        public TopListViewHolder(View itemView) {
            super(itemView);
            sharedView = itemView;
            name = itemView.findViewById(android.R.id.text1);
            review = itemView.findViewById(android.R.id.text2);
        }
    }
}
