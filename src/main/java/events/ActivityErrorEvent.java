package events;

import com.soltator.restmanager.jsonModels.Error;

/**
 * Posted when an action on a feed activity failed: carries the activity and the server's error.
 */
public class ActivityErrorEvent {
    public final long activityId;
    /**
     * The server's error; null when there is none.
     */
    public final Error error;

    public ActivityErrorEvent(long activityId, Error error) {
        this.activityId = activityId;
        this.error = error;
    }
}
