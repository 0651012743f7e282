package app.support;

import com.soltator.jsonModels.ActivityItemBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds feed activities in a feed's item list.
 */
public final class ActivityIndexFinder {

    private ActivityIndexFinder() {
    }

    /** The position of the activity with this id among the items, or -1. */
    public static int indexOf(long activityId, ArrayList items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ActivityItemBase && ((ActivityItemBase) item).id == activityId) {
                return i;
            }
        }
        return -1;
    }

    /** The items as a new list for a feed adapter, without empty entries. */
    public static ArrayList prepare(List items) {
        ArrayList prepared = new ArrayList(items.size());
        for (Object item : items) {
            if (item != null) {
                prepared.add(item);
            }
        }
        return prepared;
    }
}
