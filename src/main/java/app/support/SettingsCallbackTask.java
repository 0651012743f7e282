/*
 * Runnable that reports the outcome of a settings update to its listener. On success it posts a
 * UserUpdatedEvent and then calls onSettingsUpdated. On failure it passes the message with a null
 * second argument.
 */
package app.support;

import org.greenrobot.eventbus.EventBus;
import app.events.UserUpdatedEvent;

public final class SettingsCallbackTask implements Runnable {

    public final boolean success;
    public final AddressManager.SettingsListener callback;
    public final String message;

    @Override
    public void run() {
        if (success) {
            EventBus.getDefault().post(new UserUpdatedEvent());
            callback.onSettingsUpdated();
        } else {
            callback.onSettingsFailed(message, null);
        }
    }

    public SettingsCallbackTask(boolean success, AddressManager.SettingsListener callback, String message) {
        this.success = success;
        this.callback = callback;
        this.message = message;
    }
}
