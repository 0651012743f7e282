package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalrorel.ActionClickListener;
import soltator.web.app.R;

/**
 * The review screen's flavour list. The wine's own keywords (the entry without a group) come
 * first, then each flavour group as a header that opens to its keywords. A tap on a keyword puts
 * it into the note.
 */
public final class DecimalReviewListener extends RecyclerView.Adapter<DecimalReviewListener.FlavorViewHolder> {
    private static final int TYPE_KEYWORD = 0;
    private static final int TYPE_GROUP = 1;

    /** Told which keyword was picked. */
    public interface FlavorClickListener {
    }

    public final Map<FlavorGroup, List<FlavorKeywordAndGroup>> flavorsByGroup;
    public final Set<FlavorGroup> expandedGroups = new HashSet<>();
    public final FlavorClickListener flavorClickListener;

    public DecimalReviewListener(Map<FlavorGroup, List<FlavorKeywordAndGroup>> flavours, FlavorClickListener listener) {
        this.flavorsByGroup = new LinkedHashMap<>(flavours);
        this.flavorClickListener = listener;
    }

    /** A row's views; the chevron and group name are those of a group header, null on keywords. */
    public static final class Binding {
        public final TextView group;
        public final ImageView chevron;
        public final TextView keyword;

        public Binding(View row) {
            this.group = (TextView) row.findViewById(R.id.group);
            this.chevron = (ImageView) row.findViewById(R.id.chevron);
            this.keyword = (TextView) row.findViewById(android.R.id.text1);
        }
    }

    public static final class FlavorViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public FlavorViewHolder(View row) {
            super(row);
            this.binding = new Binding(row);
        }
    }

    /** The group whose header is at the position, or null when the row is a keyword. */
    public FlavorGroup getFlavorGroup(int position) {
        Object row = rowAt(position);
        return row instanceof FlavorGroup ? (FlavorGroup) row : null;
    }

    /** The keyword at the position, or null when the row is a group header. */
    public FlavorKeywordAndGroup getFlavorItem(int position) {
        Object row = rowAt(position);
        return row instanceof FlavorKeywordAndGroup ? (FlavorKeywordAndGroup) row : null;
    }

    /** The group or the keyword shown at the position. */
    private Object rowAt(int position) {
        int row = 0;
        for (Map.Entry<FlavorGroup, List<FlavorKeywordAndGroup>> entry : flavorsByGroup.entrySet()) {
            if (entry.getKey() != null) {
                if (row == position) {
                    return entry.getKey();
                }
                row++;
                if (!expandedGroups.contains(entry.getKey())) {
                    continue;
                }
            }
            if (position < row + entry.getValue().size()) {
                return entry.getValue().get(position - row);
            }
            row += entry.getValue().size();
        }
        throw new IndexOutOfBoundsException("No flavour row " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Map.Entry<FlavorGroup, List<FlavorKeywordAndGroup>> entry : flavorsByGroup.entrySet()) {
            if (entry.getKey() != null) {
                count++;
            }
            if (entry.getKey() == null || expandedGroups.contains(entry.getKey())) {
                count += entry.getValue().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getFlavorGroup(position) != null ? TYPE_GROUP : TYPE_KEYWORD;
    }

    @Override
    public FlavorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.flavour_group_item : android.R.layout.simple_list_item_1;
        FlavorViewHolder holder = new FlavorViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(new ActionClickListener(0, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(FlavorViewHolder holder, int position) {
        FlavorGroup group = getFlavorGroup(position);
        if (group != null) {
            holder.binding.group.setText(group.getStringResourceId());
            // A recycled header keeps no turned chevron from another group.
            holder.binding.chevron.clearAnimation();
            holder.binding.chevron.setRotation(expandedGroups.contains(group) ? 180f : 0f);
        } else {
            holder.binding.keyword.setText(getFlavorItem(position).flavorKeyword.name);
        }
    }
}
