package events;

import retrofit2.Response;

/**
 * Posted when a Facebook sign-in failed: carries the failing stage's response, or null when the
 * request did not get through.
 */
public class FacebookLoginFailedEvent {
    public final Response<?> response;

    public FacebookLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
