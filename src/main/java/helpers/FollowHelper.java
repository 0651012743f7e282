package helpers;

/**
 * Follows a user; its callback hears when the follow succeeded.
 */
public final class FollowHelper {

    public interface Callback {
        void onSuccess();
    }
}
