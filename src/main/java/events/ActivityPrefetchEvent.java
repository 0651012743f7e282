package events;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.Error;

import java.util.List;

/**
 * Carries the top stories picked from the stored feed, for the home feed's top stories row.
 */
public class ActivityPrefetchEvent {
    public final List<ActivityItem> items;
    /**
     * The error of the load; null when there is none.
     */
    public final Error error;

    public ActivityPrefetchEvent(List<ActivityItem> items, Error error) {
        this.items = items;
        this.error = error;
    }
}
