/*
 * Binds one group of user wine preferences into rows, each showing the preference's name and a
 * subtitle saying where it came from. The name is looked up by object id. The subtitle is chosen
 * first by typeOf and then by source, and rating-based entries are further split by object type.
 * Each row's click goes to an ActionClickListener that carries this adapter and the preference.
 * The analysis provider is fetched from the dependency graph when the adapter is built.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import app.support.Analysis;
import dalrorel.ActionClickListener;
import di.AnalysisComponent;
import app.suggestions.SuggestionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreferenceItemAdapter extends RecyclerView.Adapter<PreferenceItemAdapter.PreferenceItemViewHolder> {

    public final String title;

    /**
     * Maps object id to display name; ids missing from the map show an empty title.
     */
    public final Map<Long, String> names;

    public final SuggestionType type;

    public final List<UserWinePreferenceBackend> items;

    public final Context context;

    public Analysis provider;

    public PreferenceItemAdapter(Context context, List<UserWinePreferenceBackend> items, HashMap<Long, String> names, String title, SuggestionType type) {

        this.context = context;
        this.items = items;
        this.names = names;
        this.title = title;
        this.type = type;
        // Looked up once per adapter through the AnalysisComponent entry point for the given
        // context.
        this.provider = app.di.DependencyInjectionExtensionsKt.entryPoint(context, AnalysisComponent.class).analysis();
    }

    @Override
    public final int getItemCount() {

        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(PreferenceItemViewHolder holder, int position) {

        UserWinePreferenceBackend UWPB = this.items.get(position);

        // Missing ids get an empty title, so a recycled row never keeps a stale name.
        holder.titleView.setText(names.containsKey(UWPB.objectId) ? names.get(UWPB.objectId) : "");

        // Cleared first, so a recycled row keeps no old subtitle when no branch below matches. One
        // such case is a RATINGS entry whose object type is not style, grape or region.
        holder.subtitleView.setText("");

        // Declared preferences are checked before any source, so a DECLARED entry from scans still
        // reads "based on your input".
        if (TypeOf.DECLARED.equals(UWPB.typeOf)) {

            holder.subtitleView.setText(R.string.based_on_your_input);

        } else if (Source.RATINGS.equals(UWPB.source)) {

            if (ObjectTypeId.STYLE.equals(UWPB.objectTypeId)) {

                holder.subtitleView.setText(R.string.you_usually_like_this_style);

            } else if (ObjectTypeId.GRAPE.equals(UWPB.objectTypeId)) {

                holder.subtitleView.setText(R.string.you_usually_like_this_grape);

            } else if (ObjectTypeId.REGION.equals(UWPB.objectTypeId)) {

                holder.subtitleView.setText(R.string.you_usually_like_this_region);
            }

        } else if (Source.SCANS.equals(UWPB.source)) {

            holder.subtitleView.setText(R.string.from_your_scans);

        } else if (Source.LOOKUPS.equals(UWPB.source)) {

            holder.subtitleView.setText(R.string.from_your_searches);
        }

        // A new listener is set on each bind, tying the click to this position's preference.
        holder.itemView.setOnClickListener(new ActionClickListener(22, this, UWPB));
        // The last row hides its divider with INVISIBLE rather than GONE, so its height matches
        // the other rows.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final PreferenceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PreferenceItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_list_item, parent, false));
    }

    public final class PreferenceItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView = itemView.findViewById(R.id.item_title);
        public final TextView subtitleView = itemView.findViewById(R.id.item_sub_title);
        public final View divider = itemView.findViewById(R.id.divider);

        public PreferenceItemViewHolder(View itemView) {super(itemView);}
    }
}
