/*
 * Binds a user's wine entries into RecyclerView rows, each inflated from the shared wine list item
 * layout and filled with the vintage's name and the review's rating. Rows read items by position,
 * so the list must be filled before the RecyclerView is told of changes. The stored activity,
 * userId, otherUser and actionType are not read while binding.
 */
package dalrorel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.WineViewHolder;
import soltator.web.app.R;

/**
 * A user's (userId) wines, one row each with the wine's name and the user's rating; otherUser says
 * the wines are someone else's. actionType is what the rows show the user did (rated them).
 */
public final class UserVintageAdapter extends RecyclerView.Adapter<WineViewHolder> {
    public final FragmentActivity activity;
    public final long userId;
    public final boolean otherUser;
    /**
     * The rows in display order; getItemCount reports this list's size, so callers change it in
     * place and then notify the adapter.
     */
    public final List<UserVintageUnifiedBackend> items = new ArrayList<>();
    public UserVintageUnified.ActionType actionType;

    public UserVintageAdapter(FragmentActivity activity, long userId, boolean otherUser) {
        this.activity = activity;
        this.userId = userId;
        this.otherUser = otherUser;
    }

    @Override
    public WineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WineViewHolder holder, int position) {
        UserVintageUnifiedBackend item = items.get(position);
        // The row layout may lack the name view and an entry may have no vintage; in either case
        // the name text is not set for this row.
        if (holder.wineName != null && item.vintage != null) {
            holder.wineName.setText(item.vintage.getName());
        }
        // The rating text is always set, to empty when there is no review or no rating, so a
        // reused row never keeps another row's rating.
        if (holder.vintageRating != null) {
            // String.valueOf gives the rating's default text form.
            holder.vintageRating.setText(item.review != null && item.review.getRating() != null
                    ? String.valueOf(item.review.getRating()) : "");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
