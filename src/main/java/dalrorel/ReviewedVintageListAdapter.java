package dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.List;

import app.callbacks4.WineViewHolder;
import soltator.web.app.R;

/**
 * A user's named list of reviewed wines (the user userId), one row per review; a row opens the
 * review's comments, for a result to fragment when the list is shown in one.
 */
public final class ReviewedVintageListAdapter extends RecyclerView.Adapter<WineViewHolder> {
    public final Context context;
    public final Fragment fragment;
    public final long userId;
    public final String listName;
    public final List<UserVintageUnifiedBackend> items;

    public ReviewedVintageListAdapter(Context context, Fragment fragment, long userId, String listName,
                                      List<UserVintageUnifiedBackend> items) {
        this.context = context;
        this.fragment = fragment;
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
        if (holder.wineName != null && item.vintage != null) {
            holder.wineName.setText(item.vintage.getName());
        }
        holder.itemView.setOnClickListener(new ActionClickListener(2, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
