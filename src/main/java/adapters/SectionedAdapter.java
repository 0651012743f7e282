/*
 * Flattens several list adapters into one: each section takes a header row and then its own rows,
 * so a flat position is found by walking the sections in the order they were added and subtracting
 * each section's 1 + count. Item lookup, view types and views all use that same walk. Section view
 * types are shifted so that type 0 stays free for headers, and a change in any section is passed
 * on through one shared observer.
 */
package adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows several adapters one after another, each under a header row holding
 * its title. Header rows are not clickable; getItem returns the header title for them.
 */
public class SectionedAdapter extends BaseAdapter {
    /**
     * Header rows always report this type; section types start at 1 so they never collide with it.
     */
    private static final int TYPE_HEADER = 0;

    private final Context context;
    private final List<String> headers = new ArrayList<>();
    private final List<Adapter> sections = new ArrayList<>();
    /**
     * Registered on every added section, so a change inside any one section refreshes the whole
     * combined list.
     */
    private final DataSetObserver sectionObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    /** Gravity of the header text; 0 leaves the default. */
    public int viewType;

    public SectionedAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String header, Adapter section) {
        headers.add(header);
        sections.add(section);
        section.registerDataSetObserver(sectionObserver);
    }

    /** The section shown under the header, or null when there is none. */
    public Adapter getSection(String header) {
        // indexOf finds the first equal title, so with duplicate headers only the first such
        // section is returned.
        int index = headers.indexOf(header);
        return index < 0 ? null : sections.get(index);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Adapter section : sections) {
            // Each section adds one header row even when it is empty; sections of 2 and 3 rows
            // give 3 + 4 = 7.
            count += 1 + section.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Adapter section = sections.get(i);
            if (position == 0) {
                return headers.get(i);
            }
            int size = 1 + section.getCount();
            if (position < size) {
                return section.getItem(position - 1);
            }
            // With sections of 2 and 3 rows, position 4 is past the first block of 3, becomes 1,
            // and maps to item 0 of the second section.
            position -= size;
        }
        return null;
    }

    /**
     * The id is the flat position itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type for headers plus every section's types; sections with 2 and 1 types give 4.
        int count = 1;
        for (Adapter section : sections) {
            count += section.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1;
        for (Adapter section : sections) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            int size = 1 + section.getCount();
            if (position < size) {
                return typeOffset + section.getItemViewType(position - 1);
            }
            position -= size;
            // Each section's types are shifted past the header type and all earlier sections'
            // types, so in that example the second section's type 0 becomes 3.
            typeOffset += section.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < sections.size(); i++) {
            Adapter section = sections.get(i);
            if (position == 0) {
                TextView header = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(context);
                // 12 density-independent pixels turned into pixels; at density 2 this is 24, with
                // half of it (12) at the bottom.
                int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
                header.setPadding(pad, pad, pad, pad / 2);
                if (viewType != 0) {
                    header.setGravity(viewType);
                }
                header.setText(headers.get(i));
                return header;
            }
            int size = 1 + section.getCount();
            if (position < size) {
                return section.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }
}
