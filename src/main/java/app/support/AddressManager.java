package app.support;

/**
 * The user's address settings as the settings screens change them.
 */
public final class AddressManager {

    private AddressManager() {
    }

    /** Told how an address field update sent to the backend ended. */
    public interface SettingsListener {
        void onSettingsUpdated();

        void onSettingsFailed(String message, Throwable error);
    }
}
