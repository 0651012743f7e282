package app.dalrorel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binders.ItemBinder;

/**
 * A RecyclerView adapter made of sections, shown in the order they were added. The view type of
 * a row is the index of its section, so each section creates its own holders.
 */
public class AdapterHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ItemBinder> sections = new ArrayList<>();

    public void addSection(ItemBinder section) {
        sections.add(section);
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
        return position - getSectionStart(sections.get(getItemViewType(position)));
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
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int end = start + sections.get(i).getItemCount();
            if (position < end) {
                return i;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No section for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getItemViewType(position);
        ItemBinder binder = sections.get(section);
        binder.onBindViewHolder(holder, position - getSectionStart(binder));
    }

    /** The first count rows of the section are gone. */
    public final void onItemsRemoved(ItemBinder section, int count) {
        notifyItemRangeRemoved(getSectionStart(section), count);
    }
}
