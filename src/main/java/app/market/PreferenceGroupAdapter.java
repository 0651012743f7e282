/*
 * Outer adapter for a preference list in which each row holds a nested RecyclerView. Binding a row
 * gives it a new PreferenceItemAdapter over that row's group of preferences. The name map, the
 * fixed title and the PREFERENCE_LIST type are the same for every nested adapter.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import app.market.band.PreferenceModel.PreferenceContent;
import app.suggestions.SuggestionType;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceGroupAdapter extends RecyclerView.Adapter<PreferenceGroupAdapter.GroupViewHolder> {

    public final String title;

    public final PreferenceContent source;

    /**
     * Raw list; each element must be a List of UserWinePreferenceBackend, because onBindViewHolder
     * casts it to that type.
     */
    public ArrayList groups;

    public final SuggestionType type;

    public final Context context;

    public PreferenceGroupAdapter(FragmentActivity context, PreferenceContent source) {

        type = SuggestionType.PREFERENCE_LIST;
        this.context = context;
        this.source = source;
        // Keeps the content's own list rather than a copy, so the row count reads it live. A null
        // list gives zero rows.
        groups = source.groups;
        title = "Preference list";
    }

    @Override
    public final int getItemCount() {

        return this.groups != null ? this.groups.size() : 0;
    }

    @Override
    public final void onBindViewHolder(GroupViewHolder holder, int position) {

        List<UserWinePreferenceBackend> backends = (List<UserWinePreferenceBackend>) this.groups.get(position);
        // A fresh adapter is built on every bind, so a recycled row never keeps the previous
        // group's items.
        holder.recyclerView.setAdapter(new PreferenceItemAdapter(this.context, backends, source.names, title, type));
    }

    @Override
    public final GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_list_group, parent, false));
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);

        public GroupViewHolder(View itemView) {super(itemView);}
    }
}
