package app.dalrorel;

import androidx.fragment.app.FragmentActivity;

import app.support.FeedSource;

/**
 * The market's list: its sections (bands) one after another.
 */
public class WineListAdapter extends AdapterHost {
    /** The owner of the list shown. */
    public long userId;
    public String listName;
    public FeedSource feedSource;
    public FragmentActivity activity;

    public String getListName() {
        return listName;
    }
}
