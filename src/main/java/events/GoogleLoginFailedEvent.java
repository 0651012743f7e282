package events;

import retrofit2.Response;

/**
 * Posted when a Google sign-in failed: carries the failing stage's response, or null when the
 * request did not get through.
 */
public class GoogleLoginFailedEvent {
    public final Response<?> response;

    public GoogleLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
