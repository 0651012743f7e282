package events;

import java.util.List;

/**
 * Posted (sticky) when activities changed, so the feeds showing them redraw their rows.
 */
public class ActivityListEvent {
    /**
     * The ids of the changed activities; may be null.
     */
    public final List<Long> activityIds;

    public ActivityListEvent(List<Long> activityIds) {
        this.activityIds = activityIds;
    }
}
