package app.market.band;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's wine preferences as the preference list shows them.
 */
public final class PreferenceModel {
    /** The preferences in groups (each a list of preferences) and the names of their objects by id. */
    public static final class PreferenceContent {
        public ArrayList groups;
        public HashMap<Long, String> names;
    }

    private PreferenceModel() {
    }
}
