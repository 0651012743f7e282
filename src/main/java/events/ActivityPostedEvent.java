package events;

import com.soltator.jsonModels.ActivityItem;

/**
 * Posted (sticky) when the user posted an activity, so the home feed inserts it near the top.
 */
public class ActivityPostedEvent {
    public final ActivityItem item;

    public ActivityPostedEvent(ActivityItem item) {
        this.item = item;
    }
}
