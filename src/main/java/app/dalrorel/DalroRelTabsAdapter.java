/*
 * Shows one page per entry of tabMap, in the map's order. Each page is a full-size TextView.
 * Binding finds the entry's type by position, turns each preference's object id into a name
 * through the style, region or grape table, and joins the names it finds one per line.
 */
package app.dalrorel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import database.DatabaseHelper;

/**
 * The taste profile's tabs (styles, regions, grapes): one page per kind the user has preferences
 * of, listing the names of the preferred styles, regions or grapes.
 */
public final class DalroRelTabsAdapter extends RecyclerView.Adapter<DalroRelTabsAdapter.PageHolder> {
    public final FragmentActivity activity;
    /**
     * Raw lists whose elements are cast to UserWinePreference at bind time.
     */
    public final LinkedHashMap<ObjectTypeId, ArrayList> tabMap;
    public final User user;

    public DalroRelTabsAdapter(FragmentActivity activity, Map<ObjectTypeId, ArrayList> tabData, User user) {
        this.activity = activity;
        // Copied, so removeTab leaves the caller's map untouched while keeping its iteration
        // order.
        this.tabMap = new LinkedHashMap<>(tabData);
        this.user = user;
    }

    /**
     * Sends no change notice, so the caller must tell the adapter before the pager shows the
     * shorter list.
     */
    public void removeTab(ObjectTypeId type) {
        tabMap.remove(type);
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView page = new TextView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Page n is the n-th key in insertion order; the key list is rebuilt on every bind.
        ObjectTypeId type = new ArrayList<>(tabMap.keySet()).get(position);
        StringBuilder names = new StringBuilder();
        for (Object item : tabMap.get(type)) {
            String name = nameOf(type, ((UserWinePreference) item).getObjectId());
            if (name != null) {
                // A separator goes only before the second and later names, so skipped items leave
                // no blank lines: names A, null, B give "A\nB".
                names.append(names.length() > 0 ? "\n" : "").append(name);
            }
        }
        holder.names.setText(names);
    }

    /** The name of the preferred style, region or grape, null when it is not stored. */
    public static String nameOf(ObjectTypeId type, Long id) {
        // A preference with no object id gets no name and is left off the page.
        if (id == null) {
            return null;
        }
        switch (type) {
            case STYLE: {
                WineStyle style = DatabaseHelper.getWineStyleDao().load(id);
                return style != null ? style.getName() : null;
            }
            case REGION: {
                Region region = DatabaseHelper.getRegionDao().load(id);
                return region != null ? region.getName() : null;
            }
            // Any type other than STYLE or REGION is looked up as a grape.
            default: {
                Grape grape = DatabaseHelper.getGrapeDao().load(id);
                return grape != null ? grape.getName() : null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return tabMap.size();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView names;

        public PageHolder(TextView names) {
            super(names);
            this.names = names;
        }
    }
}
