/*
 * Lists grapes by name, with a checkmark on selected ones and a letter index for fast scrolling.
 * The constructor maps each uppercase first letter to the first position where it appears and
 * stores the letters in sorted order. getSections returns those letters, and getPositionForSection
 * turns a chosen letter back into a list position. Selection is not stored here: each row asks the
 * callbacks whether its grape is selected.
 */
package app.dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import soltator.web.app.R;

/**
 * Adapter for a grape list that supports fast scrolling by first letter.
 * 
 */
public final class GrapeIndexAdapter extends BaseAdapter implements SectionIndexer {
    public final List<Grape> grapes;
    public final GrapeAdapterCallbacks callbacks;
    public final LayoutInflater inflater;
    /**
     * Built once in the constructor, so adding or removing grapes afterwards leaves the letter
     * index pointing at the old positions.
     */
    public HashMap<String, Integer> sectionIndex;
    public String[] sectionTitles;

    /**
     * The treated grape list. Keeps the sections.
     * 
     * @param activity The activity associated with this adapter.
     * @param grapeList The grape list.
     * @param callbacks Callbacks.
     */
    public GrapeIndexAdapter(FragmentActivity activity, ArrayList<Grape> grapeList, GrapeAdapterCallbacks callbacks) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.grapes = grapeList;
        this.callbacks =callbacks;

        // We will use the sections to show a scroll bar in the list.
        sectionIndex = new HashMap<String, Integer>();
        // Only the first index per letter is kept; for example, names Albariño, Barbera and
        // Bonarda give A at 0 and B at 1, with titles A, B. Every grape name needs at least one
        // character, since substring(0, 1) throws on an empty name.
        final int size = grapes.size();
        for (int i = 0; i < size; i++) {
            Grape grape = grapes.get(i);
            String name = grape.getName();

            // Uppercasing with the default locale puts lower-case and upper-case first letters
            // into the same section.
            String firstLetter = name.substring(0, 1).toUpperCase(Locale.getDefault());

            if (!sectionIndex.containsKey(firstLetter)) {
                sectionIndex.put(firstLetter, i);
            }
        }
        final Set<String> sections = sectionIndex.keySet();
        ArrayList<String> sorted = new ArrayList<String>(sections);
        // Sorted in natural String order, so the scroll bar lists the letters alphabetically
        // whatever order the grapes are in.
        Collections.sort(sorted);

        sectionTitles = new String[sorted.size()];
        sorted.toArray(sectionTitles);
    }

    public int getCount() {
        return grapes.size();
    }

    public Object getItem(int index) {
        return grapes.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GrapeViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            // Inflated without a parent, so the layout parameters declared on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.select_grapes_item, null);

            holder = new GrapeViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.txtgrapetype);
            holder.topDivider = convertView.findViewById(R.id.divider1);
            holder.bottomDivider = convertView.findViewById(R.id.divider2);

            convertView.setTag(holder);
        } else {
            holder = (GrapeViewHolder) convertView.getTag();
        }

        Grape grape = grapes.get(position);
        String grapeName = grape.getName();
        holder.name.setText(grapeName);
        // The checkmark is set or cleared on every bind, so a recycled row never keeps a previous
        // grape's mark.
        if (callbacks.isSelected(grape)) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The last row shows only the bottom divider and every other row only the top one, which
        // closes the list with a single line.
        if (position == grapes.size() - 1) {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    public int getPositionForSection(int section) {
        // section must lie between 0 and the number of titles minus one; each title is a key of
        // sectionIndex because both come from the same map.
        return sectionIndex.get(sectionTitles[section]);
    }

    public int getSectionForPosition(int arg0) {
        return 0;
    }

    public Object[] getSections() {
        return sectionTitles;
    }

    public static interface GrapeAdapterCallbacks {
        /**
         * @param type Which grape list we want to load.
         * @return An ArrayList with grapes.
         */
        ArrayList<Grape> loadGrapes(GrapeFragment.GrapeListType type);

        void onGrapeToggled(Grape grape);
        
        boolean isSelected(Grape grape);
    }

    public static final class GrapeViewHolder {
        public TextView name;
        public View topDivider;
        public View bottomDivider;
    }
}
