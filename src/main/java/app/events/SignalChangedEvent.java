package app.events;

import com.soltator.jsonModels.SignalType;

/**
 * Posted when a signal changed, so the signal list redraws or removes its row.
 */
public class SignalChangedEvent {
    public final SignalType.Name signalName;

    public SignalChangedEvent(SignalType.Name signalName) {
        this.signalName = signalName;
    }
}
