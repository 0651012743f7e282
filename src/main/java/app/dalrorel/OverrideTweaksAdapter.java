package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.Analysis;
import app.support.TweaksOverrideStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import soltator.web.app.R;

/**
 * The tweaks of one tab of the override screen: each row shows a key and its value (the override
 * if one is set, else the remote value); editing the value and pressing done stores it as the
 * override, and an empty value removes the override.
 */
public class OverrideTweaksAdapter extends RecyclerView.Adapter<OverrideTweaksAdapter.TweakHolder> {

    public final List<String> keys;
    public final TweaksOverrideStore store;
    public final Analysis analysis;
    /** Whether these are the group tab's tweaks (true) or every known key (false). */
    public final boolean groupTab;
    /** The keys shown: all of them, or those that pass the filter. */
    public List<String> shown;

    public OverrideTweaksAdapter(List<String> keys, TweaksOverrideStore store, Analysis analysis, boolean groupTab) {
        this.keys = keys;
        this.store = store;
        this.analysis = analysis;
        this.groupTab = groupTab;
        this.shown = new ArrayList<>(keys);
    }

    @Override
    public TweakHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TweakHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.override_tweak_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TweakHolder holder, int position) {
        String key = shown.get(position);
        holder.key.setText(key);
        holder.value.setText(analysis.getString(key));
        holder.value.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            Map<String, String> overrides = store.getTweaksOverride();
            String value = view.getText().toString();
            if (value.isEmpty()) {
                overrides.remove(key);
            } else {
                overrides.put(key, value);
            }
            store.saveTweaksOverride(overrides);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** One tweak's row. */
    public static class TweakHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final EditText value;

        TweakHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tweak_key);
            value = itemView.findViewById(R.id.tweak_value);
        }
    }

    /** Shows only the keys that contain the query, ignoring case. */
    public static class OverrideTweaksFilter extends Filter {
        private final OverrideTweaksAdapter adapter;

        public OverrideTweaksFilter(OverrideTweaksAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            String wanted = query == null ? "" : query.toString().toLowerCase(Locale.ROOT);
            List<String> matching = new ArrayList<>();
            for (String key : adapter.keys) {
                if (key.toLowerCase(Locale.ROOT).contains(wanted)) {
                    matching.add(key);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matching;
            results.count = matching.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            adapter.shown = (List<String>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
