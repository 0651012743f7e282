package app.dalrorel;

import app.binders.ItemBinder;

/**
 * The market's list: its sections (bands) one after another.
 */
public class WineListAdapter extends AdapterHost {

    /** The adapter position of the section's row at offset; throws when the section is not here. */
    public final int getPosition(ItemBinder section, int offset) {
        int start = getSectionStart(section);
        if (start < 0) {
            throw new IllegalArgumentException("Section not in this list");
        }
        return start + offset;
    }
}
