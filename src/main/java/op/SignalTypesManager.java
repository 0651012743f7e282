package op;

import com.soltator.jsonModels.SignalType;

import java.util.Collections;
import java.util.List;

import api.CountryCodeHelper;

/**
 * Holds the kinds of signal the backend accepts, as last loaded from it.
 */
public final class SignalTypesManager {
    private static SignalTypesManager instance;

    /** The kinds last loaded; empty until a load succeeds. */
    public volatile List<SignalType> signalTypes = Collections.emptyList();

    public static synchronized SignalTypesManager getInstance() {
        if (instance == null) {
            instance = new SignalTypesManager();
        }
        return instance;
    }

    /**
     * Loads the signal kinds from the backend again, in the background.
     */
    public void refresh() {
        CountryCodeHelper.getRestInterface().getSignalTypes().enqueue(new SignalTypesCallback(this));
    }
}
