package app.signals;

import com.soltator.jsonModels.SignalType;

import java.util.HashMap;

/**
 * The signals given in this run of the app, by the uuid of the card they were given on.
 */
public final class SignalRegistry {
    private static final SignalRegistry INSTANCE = new SignalRegistry();

    public final HashMap<String, SignalType.Name> signals = new HashMap<>();

    private SignalRegistry() {
    }

    public static SignalRegistry getInstance() {
        return INSTANCE;
    }
}
