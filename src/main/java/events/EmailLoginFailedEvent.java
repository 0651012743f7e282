package events;

import retrofit2.Response;

/**
 * Posted when a sign-in with email and password failed: carries the failing stage's response, or
 * null when the request did not get through.
 */
public class EmailLoginFailedEvent {
    public final Response<?> response;

    public EmailLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
