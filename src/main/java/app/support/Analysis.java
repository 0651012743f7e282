package app.support;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Set;

/**
 * The switches that turn features on or off for this user, and the user properties analytics
 * reports with. Values come from {@link AppConfig}, where a locally set tweak override wins over
 * remote config.
 */
public class Analysis {

    /**
     * The value of key: the tweak override if one is set, else the remote config value, else "".
     */
    public String getString(String key) {
        return AppConfig.getInstance().getCachedString(key);
    }

    /**
     * The value of key as a whole number, looked up as {@link AppConfig#getLong} does; defaultValue
     * when neither a tweak override nor remote config holds the key.
     */
    public Integer getInteger(int defaultValue, String key) {
        AppConfig config = AppConfig.getInstance();
        if (config.getCachedString(key).isEmpty()) {
            return defaultValue;
        }
        return (int) config.getLong(key);
    }

    /**
     * Sets the user property name to the string form of value (null clears it). Like events, it is
     * dropped while AppConfig has no Firebase Analytics.
     */
    public void setUserProperty(Object value, String name) {
        FirebaseAnalytics analytics = AppConfig.getInstance().analytics;
        if (analytics != null) {
            analytics.setUserProperty(name, value == null ? null : String.valueOf(value));
        }
    }

    /** Every key remote config holds (the tweaks that can be overridden). */
    public Set<String> getTweakKeys() {
        return FirebaseRemoteConfig.getInstance().getKeysByPrefix("");
    }
}
