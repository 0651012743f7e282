package app.dalrorel;

import androidx.fragment.app.FragmentActivity;

import app.support.FeedSource;

/**
 * The market's and the profile's list: its sections (bands) one after another, one of each kind.
 */
public class WineListAdapter extends AdapterHost {
    /** The owner of the list shown. */
    public long userId;
    public String listName;
    public FeedSource feedSource;
    public FragmentActivity activity;

    /** A section of a kind already here takes that one's place (the profile binds again on resume). */
    @Override
    public void addSection(app.binders.ItemBinder section) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getClass() == section.getClass()) {
                sections.set(i, section);
                notifyDataSetChanged();
                return;
            }
        }
        super.addSection(section);
    }

    public String getListName() {
        return listName;
    }
}
