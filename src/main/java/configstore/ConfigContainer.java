package configstore;

import org.json.JSONArray;

/**
 * A fetched set of configuration values, with the experiments that chose them.
 */
public final class ConfigContainer {
    public final JSONArray experimentsJson;

    public ConfigContainer(JSONArray experimentsJson) {
        this.experimentsJson = experimentsJson;
    }
}
