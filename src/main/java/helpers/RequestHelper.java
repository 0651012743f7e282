package helpers;

/**
 * Sends a request; its callback hears when the request succeeded.
 */
public final class RequestHelper {

    public interface Callback {
        void onSuccess();
    }
}
