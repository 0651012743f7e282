package app.dalrorel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binders.ItemBinder;

/**
 * A RecyclerView adapter made of sections, shown in the order they were added. The view type of
 * a row is the index of its section object in viewTypes (its index in sections, unless it took
 * another's place), so each section creates its own holders: one put in the place of another
 * (WineListAdapter) never binds the holders that one made.
 */
public class AdapterHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ItemBinder> sections = new ArrayList<>();
    /** The section objects in the order they were added, or first laid out when put in place of another. */
    private final ArrayList<ItemBinder> viewTypes = new ArrayList<>();

    public void addSection(ItemBinder section) {
        sections.add(section);
        viewTypes.add(section);
        notifyDataSetChanged();
    }

    /** The adapter position of the section's first row, or -1 when it is not in this adapter. */
    public final int getSectionStart(ItemBinder section) {
        int start = 0;
        for (ItemBinder each : sections) {
            if (each == section) {
                return start;
            }
            start += each.getItemCount();
        }
        return -1;
    }

    /** The adapter position of the section's row at offset; throws when the section is not here. */
    public final int positionOf(ItemBinder section, int offset) {
        int start = getSectionStart(section);
        if (start < 0) {
            throw new IllegalArgumentException("Section not in this list");
        }
        return start + offset;
    }

    /** The position of the row at position within its own section. */
    public final int getLocalPosition(int position) {
        return position - getSectionStart(sectionAt(position));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemBinder section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ItemBinder section = sectionAt(position);
        if (!viewTypes.contains(section)) {
            viewTypes.add(section);
        }
        return viewTypes.indexOf(section);
    }

    /** The section the row at position belongs to. */
    private ItemBinder sectionAt(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int end = start + sections.get(i).getItemCount();
            if (position < end) {
                return sections.get(i);
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No section for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemBinder binder = sectionAt(position);
        binder.onBindViewHolder(holder, position - getSectionStart(binder));
    }

    /** The first count rows of the section are gone. */
    public final void onItemsRemoved(ItemBinder section, int count) {
        notifyItemRangeRemoved(getSectionStart(section), count);
    }
}
