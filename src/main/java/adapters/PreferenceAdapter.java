package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.market.PreferenceSection;

/**
 * The likes or the dislikes (type) a user has set in the taste profile for a wine: at most one
 * preference per kind of object (style, grape, region ...), each shown by its name.
 */
public final class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.PreferenceHolder> {
    public final FragmentActivity activity;
    public final long vintageId;
    public final PreferenceSection.SectionState type;
    public final LinkedHashMap<ObjectTypeId, Preference> preferences = new LinkedHashMap<>();

    /** One preference: the object's id and name, its kind, and whether it is being added. */
    public static final class Preference {
        public final String id;
        public final boolean add;
        public final String name;
        public final ObjectTypeId objectType;

        public Preference(String id, boolean add, String name, ObjectTypeId objectType) {
            this.id = id;
            this.add = add;
            this.name = name;
            this.objectType = objectType;
        }
    }

    public PreferenceAdapter(FragmentActivity activity, long vintageId, PreferenceSection.SectionState type) {
        this.activity = activity;
        this.vintageId = vintageId;
        this.type = type;
    }

    @Override
    public PreferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreferenceHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(PreferenceHolder holder, int position) {
        holder.name.setText(new ArrayList<>(preferences.values()).get(position).name);
    }

    @Override
    public int getItemCount() {
        return preferences.size();
    }

    public static final class PreferenceHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public PreferenceHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
