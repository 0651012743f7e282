package signals;

import com.soltator.jsonModels.SignalType;

/**
 * A signal the user has sent, as the server keeps it: its id and its kind.
 */
public class Signal {
    public String id;
    public SignalType.Name type;
}
