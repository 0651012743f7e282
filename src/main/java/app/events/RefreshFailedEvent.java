package app.events;

import retrofit2.Response;

/**
 * Posted when refreshing the access token failed: carries the response, or null when the request
 * did not get through.
 */
public class RefreshFailedEvent {
    public final Response<?> response;

    public RefreshFailedEvent(Response<?> response) {
        this.response = response;
    }
}
