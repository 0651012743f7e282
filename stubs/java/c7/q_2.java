package c7;

import java.util.HashMap;

/**
 * STAND-IN for the support-case SDK's pre-filled form fields (the SDK is not served by any
 * registry): the field values a new case form starts with.
 */
public final class q_2 {
    public final HashMap fields;

    public q_2(HashMap fields) {
        this.fields = fields;
    }
}
