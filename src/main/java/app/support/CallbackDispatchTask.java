/*
 * Runnable that reports one finished address request to its caller. The mode decides which
 * callback interface target is cast to, and flag picks its success or failure method. Every input
 * is fixed at construction, so each instance delivers exactly one outcome when run.
 */
package app.support;

import com.soltator.jsonModels.address.AddressFormat;

import org.greenrobot.eventbus.EventBus;
import app.events.UserUpdatedEvent;

import java.io.Serializable;
import java.util.Map;

public final class CallbackDispatchTask implements Runnable{

    public final int mode;
    public final boolean flag;
    public final Object target;
    public final Object payload;
    public final String firstString;
    public final String secondString;
    /**
     * payload must match the mode and outcome: an AddressFormat for a successful mode 0 result,
     * and a Map for a failed save. target must implement the interface that mode casts to, or run
     * throws ClassCastException.
     */
    public CallbackDispatchTask(boolean flag, Object target, Serializable payload, String firstString, String secondString, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public void run() {
        // mode 0 reports an address format result, any other mode an address save result
        switch (this.mode) {
            case 0:
                // A failed format load passes only secondString; firstString is used only by a
                // failed save.
                if (this.flag) {
                    ((AddressFormatRegistry.AddressCallback) this.target).onAddressLoaded((AddressFormat) this.payload);
                } else {
                    ((AddressFormatRegistry.AddressCallback) this.target).onError(this.secondString);
                }
                break;
            default:
                // A successful save first posts a UserUpdatedEvent on the default EventBus and
                // then calls onSaved.
                if (this.flag) {
                    EventBus.getDefault().post(new UserUpdatedEvent());
                    ((AddressFormatRegistry.Callback) this.target).onSaved();
                } else {
                    ((AddressFormatRegistry.Callback) this.target).onSaveFailed(this.firstString, this.secondString, (Map) this.payload);
                }
                break;
        }
    }
}
