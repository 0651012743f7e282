package app.market;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of one taste-profile tab (styles, grapes or regions): one page per subtab.
 * Styles get an achievements page before tried, like and dislike once the user has a style
 * history; grapes and regions have the three pages only.
 */
public abstract class PreferenceSection extends FragmentStateAdapter {

    /** The subtabs, in the order of the buttons over the pager. */
    public enum SectionState {
        ACHIEVEMENTS,
        TRIED,
        LIKE,
        DISLIKE
    }

    public final ObjectTypeId type;

    /** The pages shown now; read and replaced under this section's monitor. */
    public List<SectionState> sectionStates = new ArrayList<>();

    public PreferenceSection(FragmentActivity activity, ObjectTypeId type) {
        super(activity);
        this.type = type;
    }

    public abstract String getTitle(SectionState selectedType);

    public abstract String getSubtitle(SectionState selectedType);

    /** Recomputes the pages from the local database and redraws the pager. */
    public void refresh() {
        List<SectionState> states = new ArrayList<>();
        if (type == ObjectTypeId.STYLE && StylePreferenceSection.hasStyleHistory()) {
            states.add(SectionState.ACHIEVEMENTS);
        }
        states.add(SectionState.TRIED);
        states.add(SectionState.LIKE);
        states.add(SectionState.DISLIKE);
        synchronized (this) {
            sectionStates = states;
        }
        notifyDataSetChanged();
    }

    /** The page of the given subtab, or -1 when this section has no such page. */
    public synchronized int getPosition(SectionState state) {
        return sectionStates.indexOf(state);
    }

    /** The subtab name analytics reports for the page at the position. */
    public synchronized String getTrackingName(int position) {
        if (position < 0 || position >= sectionStates.size()) {
            return "";
        }
        String name = sectionStates.get(position).name();
        return name.charAt(0) + name.substring(1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public synchronized int getItemCount() {
        return sectionStates.size();
    }

    /** The page of the subtab at the position, listing that subtab's styles, grapes or regions. */
    @NonNull
    @Override
    public synchronized Fragment createFragment(int position) {
        return PreferencePageFragment.newInstance(type, sectionStates.get(position));
    }

    /** A page is kept by its subtab, so the achievements page coming or going redraws the others. */
    @Override
    public synchronized long getItemId(int position) {
        return sectionStates.get(position).ordinal();
    }

    @Override
    public synchronized boolean containsItem(long itemId) {
        for (SectionState state : sectionStates) {
            if (state.ordinal() == itemId) {
                return true;
            }
        }
        return false;
    }
}
