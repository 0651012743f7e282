package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Map;

/**
 * A signal a user sends about what they like or look up: its kind, the id of the object it is
 * about, and optional parameters (e.g. a price id). Serializable, as work input carries it.
 */
public class SignalInput implements Serializable {
    public SignalType.Name type_name;
    public Long value;
    public Map parameters;

    public SignalInput() {
    }

    public SignalInput(SignalType.Name typeName, Long value) {
        this(typeName, value, null);
    }

    public SignalInput(SignalType.Name typeName, Long value, Map parameters) {
        this.type_name = typeName;
        this.value = value;
        this.parameters = parameters;
    }
}
