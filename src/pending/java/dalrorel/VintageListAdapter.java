package dalrorel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.List;

import app.callbacks4.WineViewHolder;
import soltator.web.app.R;

/**
 * A user's named wine list (the user userId), one row per wine; each row carries its entry as the
 * view's tag, and its wishlist button adds or removes the wine from the signed-in user's wishlist.
 */
public final class VintageListAdapter extends RecyclerView.Adapter<WineViewHolder> {
    public final long userId;
    public final String listName;
    public final List<UserVintageUnifiedBackend> items;

    public VintageListAdapter(long userId, String listName, List<UserVintageUnifiedBackend> items) {
        this.userId = userId;
        this.listName = listName;
        this.items = items;
    }

    /** The list's name, null for an unnamed list. */
    public String getListName() {
        return listName;
    }

    @Override
    public WineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WineViewHolder holder, int position) {
        UserVintageUnifiedBackend item = items.get(position);
        holder.itemView.setTag(item);
        if (holder.wineName != null && item.vintage != null) {
            holder.wineName.setText(item.vintage.getName());
        }
        if (holder.toggleView != null) {
            holder.toggleView.setOnClickListener(new ActionClickListener(1, this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
