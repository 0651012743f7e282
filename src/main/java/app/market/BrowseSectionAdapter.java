package app.market;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.List;

import browse.BrowseList;

/**
 * A browse section of a market screen: the entries of one kind (objectType) in list order; the
 * screen creates and binds their rows.
 */
public abstract class BrowseSectionAdapter extends RecyclerView.Adapter<BrowseSectionAdapter.ItemViewHolder> {
    public final Activity activity;
    public final ObjectTypeId objectType;
    public final List<BrowseList.Region2> items;

    protected BrowseSectionAdapter(Activity activity, ObjectTypeId objectType, List<BrowseList.Region2> items) {
        this.activity = activity;
        this.objectType = objectType;
        this.items = items;
    }

    public BrowseList.Region2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The row of one entry. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
