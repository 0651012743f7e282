package app.support;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The tweak values in force for the signed-in user, by name: remote values copied in under their
 * own names, and the user's values once loaded.
 */
public final class TweakStore {
    public final Map<String, String> values = new HashMap<>();
    public long userId;

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    /** Takes every value the activated remote config holds as the user's. */
    public void load(FirebaseRemoteConfig remoteConfig, Context context, long userId) {
        this.userId = userId;
        for (String key : remoteConfig.getKeysByPrefix("")) {
            values.put(key, remoteConfig.getString(key));
        }
    }
}
