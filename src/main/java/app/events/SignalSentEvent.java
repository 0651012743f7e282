package app.events;

import com.soltator.jsonModels.SignalType;

/**
 * Posted when the user sent a signal: carries its uuid and its kind.
 */
public class SignalSentEvent {
    public final String uuid;
    public final SignalType.Name typeName;

    public SignalSentEvent(String uuid, SignalType.Name typeName) {
        this.uuid = uuid;
        this.typeName = typeName;
    }
}
