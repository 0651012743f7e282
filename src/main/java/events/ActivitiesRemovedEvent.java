package events;

import java.util.List;

/**
 * Posted (sticky) when activities were removed, so the feed drops their rows.
 */
public class ActivitiesRemovedEvent {
    /**
     * The ids of the removed activities; may be null.
     */
    public final List<Long> ids;

    public ActivitiesRemovedEvent(List<Long> ids) {
        this.ids = ids;
    }
}
