package app.market;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;

import java.util.ArrayList;
import java.util.List;

import app.signals.SearchSignalHolder;
import database.DatabaseHelper;
import dp.WineProfile;

/**
 * The wine styles of the style browser, one row each from a database cursor (column 1 the name,
 * column 6 the country code), narrowed by the search box's text. A tap names the style and, when
 * the user has rated it, the user's entry for it.
 */
public final class ShippingLocationsActivity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told of a tapped style: the user's entry for it (null when not rated) and its id. */
    public interface ItemClickListener {
        void onStyleItemClick(WineProfile.Region2 region, long objectId);
    }

    /** The style picked last; cleared when a new list is built. */
    public static WineProfile.Region2 cachedSelection;

    public Cursor cursor;
    public final ItemClickListener listener;
    /** The user's rated styles. */
    public final ArrayList<WineProfile.Region2> styles;
    private final String query;

    /** Narrows the rows to the styles whose name holds the text. */
    public final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = DatabaseHelper.rawQuery("SELECT * FROM (" + query + ") WHERE name LIKE ?",
                    new String[]{"%" + (constraint != null ? constraint : "") + "%"});
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Cursor old = cursor;
            cursor = (Cursor) results.values;
            notifyDataSetChanged();
            if (old != null && old != cursor) {
                old.close();
            }
        }
    };

    public ShippingLocationsActivity(Cursor cursor, ItemClickListener listener, ArrayList<WineProfile.Region2> styles) {
        this.cursor = cursor;
        this.listener = listener;
        this.styles = styles;
        this.query = lastQuery;
    }

    /** The query built last, which the search box narrows. */
    private static String lastQuery;

    /**
     * The rows for the signals (only WINE_STYLE gives rows): id, name, seo name, region id, wine
     * type id, ordering, country code, number of styles of that country, description. Without
     * withCountry the country code is null, without withDescription the description, without
     * withCountryCount the count is 0.
     */
    public static String buildQuery(List<SearchSignalHolder> signals, String orderBy, boolean withCountry,
            boolean withDescription, boolean withCountryCount) {
        String country = "R." + RegionDao.Properties.Country.columnName;
        String styleRegion = "S." + WineStyleDao.Properties.Region_id.columnName;
        String regionId = RegionDao.Properties.Id.columnName;
        StringBuilder sql = new StringBuilder("SELECT S.").append(WineStyleDao.Properties.Id.columnName).append(" AS _id, S.")
                .append(WineStyleDao.Properties.Name.columnName).append(" AS name, S.")
                .append(WineStyleDao.Properties.Seo_name.columnName).append(", ").append(styleRegion).append(", S.")
                .append(WineStyleDao.Properties.Wine_type_id.columnName).append(", 0 AS ordering, ")
                .append(withCountry ? country : "NULL").append(" AS country, ")
                .append(withCountryCount ? "(SELECT COUNT(*) FROM " + WineStyleDao.TABLENAME + " S2 JOIN " + RegionDao.TABLENAME
                        + " R2 ON R2." + regionId + " = S2." + WineStyleDao.Properties.Region_id.columnName + " WHERE R2."
                        + RegionDao.Properties.Country.columnName + " = " + country + ")" : "0").append(" AS countrycount, ")
                .append(withDescription ? "S." + WineStyleDao.Properties.Description.columnName : "NULL").append(" AS description FROM ")
                .append(WineStyleDao.TABLENAME).append(" S LEFT JOIN ").append(RegionDao.TABLENAME).append(" R ON R.")
                .append(regionId).append(" = ").append(styleRegion);
        if (!signals.contains(SearchSignalHolder.WINE_STYLE)) {
            sql.append(" WHERE 0");
        }
        lastQuery = sql.append(' ').append(orderBy).toString();
        return lastQuery;
    }

    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cursor.moveToPosition(position);
        final long id = cursor.getLong(0);
        ((TextView) holder.itemView).setText(cursor.getString(1));
        holder.itemView.setOnClickListener(view -> {
            WineProfile.Region2 rated = null;
            for (WineProfile.Region2 style : styles) {
                if (style.id == id) {
                    rated = style;
                }
            }
            cachedSelection = rated;
            listener.onStyleItemClick(rated, id);
        });
    }
}
