package app.events;

import retrofit2.Response;

/**
 * Posted when a registration failed: carries the failing response, or null when the request did
 * not get through.
 */
public class RegistrationFailedEvent {
    public final Response<?> response;

    public RegistrationFailedEvent(Response<?> response) {
        this.response = response;
    }
}
