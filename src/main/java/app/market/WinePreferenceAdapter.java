package app.market;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import java.util.Map;

import app.signals.SearchSignalHolder;

/**
 * Lists the rows of a cursor of wine preference objects (column 1 the type, 2 the id, 3 the
 * name); a tap tells the listener which object was picked and the user's preference for it.
 */
public final class WinePreferenceAdapter extends RecyclerView.Adapter<WinePreferenceAdapter.PreferenceViewHolder> {
    /** Told of the picked object. */
    public interface Listener {
        void onWinePreferenceClicked(SearchSignalHolder signal, long id, TypeOf typeOf, String name);
    }

    public final Cursor cursor;
    /** The user's stored preferences by object id. */
    public final Map<Long, UserWinePreference> userPreferences;
    public final Listener listener;

    public WinePreferenceAdapter(Cursor cursor, Map<Long, UserWinePreference> userPreferences, Listener listener) {
        this.cursor = cursor;
        this.userPreferences = userPreferences;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PreferenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        cursor.moveToPosition(position);
        holder.name.setText(cursor.getString(3));
        holder.itemView.setOnClickListener(new WinePreferenceClickListener(this, holder));
    }

    public static final class PreferenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public PreferenceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
