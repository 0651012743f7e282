/*
 * A list section showing a user's adventures as text rows. The main list comes first, then the
 * extra list, and each row shows the name of its progress status. Each setter replaces its list's
 * contents and refreshes the host adapter, and a hidden section reports no rows.
 */
package app.adventurelist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The profile's adventures of a user: one row per adventure, the main list first, then the extra
 * ones; each row shows where the user stands in it. No adventures, no rows.
 */
public final class WineListController extends ItemBinder {
    public final FragmentActivity activity;
    public final long userId;
    public final List<Object> wines = new ArrayList<>();
    public final List<Object> extraWines = new ArrayList<>();

    public WineListController(AdapterHost host, FragmentActivity activity, long userId) {
        super(host);
        this.activity = activity;
        this.userId = userId;
    }

    public void setWines(List<?> list) {
        wines.clear();
        wines.addAll(list);
        refresh();
    }

    public void setExtraWines(List<?> list) {
        extraWines.clear();
        extraWines.addAll(list);
        refresh();
    }

    @Override
    public int getItemCount() {
        // Row count is the sum of both lists: 3 main and 2 extra give 5 rows, and a hidden section
        // gives 0.
        return visible ? wines.size() + extraWines.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the main list index into the extra list: with 3 main items, position 4
        // reads extraWines.get(1).
        Object item = position < wines.size() ? wines.get(position) : extraWines.get(position - wines.size());
        // Every item must be a UserAdventure or this cast throws; a missing progress or status
        // sets a null text, which leaves the row empty.
        UserAdventure adventure = (UserAdventure) item;
        ((TextView) holder.itemView).setText(adventure.progress != null && adventure.progress.status != null
                ? adventure.progress.status.name() : null);
    }
}
