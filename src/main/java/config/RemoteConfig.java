package config;

import com.google.firebase.abt.FirebaseABTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import configstore.ConfigCache;

/**
 * The remote configuration: its activated values, the fetched ones still to be activated, and the
 * A/B testing experiments they came with.
 */
public final class RemoteConfig {
    public final ConfigCache activatedConfigs;
    /** The values fetched and not yet activated; an activation empties it. */
    public final ConfigCache fetchedConfigs;
    /** Null when A/B testing is not available. */
    public final FirebaseABTesting experiments;

    public RemoteConfig(ConfigCache activatedConfigs, ConfigCache fetchedConfigs, FirebaseABTesting experiments) {
        this.activatedConfigs = activatedConfigs;
        this.fetchedConfigs = fetchedConfigs;
        this.experiments = experiments;
    }

    /** Each experiment object as a map of its keys to their values as text. */
    public static ArrayList<Map<String, String>> toExperimentList(JSONArray experimentsJson) throws JSONException {
        ArrayList<Map<String, String>> experiments = new ArrayList<>();
        for (int i = 0; i < experimentsJson.length(); i++) {
            JSONObject experiment = experimentsJson.getJSONObject(i);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, experiment.getString(key));
            }
            experiments.add(values);
        }
        return experiments;
    }
}
