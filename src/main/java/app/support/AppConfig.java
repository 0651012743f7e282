package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.Task;
import com.soltator.CoreApplication;

import java.util.Map;

import app.core.CoreSharedPreferencesModule;
import app.core.LoginSession;
import app.core.LoginSessionModule;
import app.di.DependencyInjectionExtensionsKt;
import app.tweaks.TweaksModule;

/**
 * Shared holder for the login session, the tweak override store and shared preferences. In getLong
 * and getCachedString, locally stored tweak overrides take precedence over remote config values.
 */
public final class AppConfig {

    public static AppConfig instance;
    /** Read where the class is first touched; holds no setting. */
    public static int state;

    public LoginSession settings;
    public TweaksOverrideStore cache;
    public SharedPreferences prefs;
    public Action indexAction;
    public FirebaseAnalytics analytics;
    /** The tweak values in force, and the remote config they are read from once a fetch started. */
    public final TweakStore tweakStore = new TweakStore();
    public FirebaseRemoteConfig remoteConfig;

    public AppConfig () {
    }

    public AppConfig (LoginSession loginSession, TweaksOverrideStore cache, SharedPreferences prefs) {
        this.settings = loginSession;
        this.cache = cache;
        this.prefs = prefs;
    }

    /**
     * Builds the single instance from the dependency-injection entry points on the first call
     * only. Being synchronized, concurrent first calls create one object. Later calls return that
     * object even if the injected ones change.
     */
    @Deprecated
    public static synchronized AppConfig getInstance () {
        if (instance == null) {
            LoginSession loginSession = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionModule.class).getLoginSession();
            TweaksOverrideStore tweaksOverrideStore = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, TweaksModule.class).getTweaksOverrideStore();
            SharedPreferences sharedPreferences = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, CoreSharedPreferencesModule.class).getSharedPreferences();
            instance = new AppConfig(loginSession, tweaksOverrideStore, sharedPreferences);

        }
        return instance;
    }

    /**
     * Looks in the activated remote config first, then in its defaults. Returns "" when neither
     * holds the key.
     */
    public static String getString ( String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * Fetch all keys from the backend.
     */
    public final synchronized void fetchRemoteConfig (final Context context) {
        AndroidLogger logger = AndroidLogger.getInstance();
        final Trace t = Trace.create("fetch_firebase_remote_config");
        t.start();
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = remoteConfig;
        long interval = 3600L;
        Task<Void> fetchTask = remoteConfig.fetch(interval);
        // The completion listener is attached only when a task came back.
        if (fetchTask != null) {
            fetchTask.addOnCompleteListener(new FetchCompleteListener(this, t, context));
        }
    }

    /**
     * Lookup order is tweak override, then the activated remote config, then its defaults, else
     * 0. Example: override "12" gives 12, while override "12a" is deleted and the remote value is
     * used.
     */
    public final long getLong (String key) {
        long result = 0;
        Map<String, String> tweaks = cache.getTweaksOverride();
        String tmp = tweaks.get(key);
        if (tmp != null) {
            try {
                result = Long.parseLong(tmp);
                return result;
            } catch (NumberFormatException nfe) {
                // The unparsable override is removed and saved so later calls do not hit it again.
                Map<String, String> tmpOverrides = cache.getTweaksOverride();
                tmpOverrides.remove(key);
                cache.saveTweaksOverride(tmpOverrides);
            }
        }

        // The activated remote value, else the default one; a missing key and a stored 0 both
        // give 0.
        result = FirebaseRemoteConfig.getInstance().getLong(key);
        return result;
    }

    /**
     * A tweak override wins over remote config. A null cache skips the override lookup, which
     * getLong does not check for.
     */
    public final String getCachedString (String key) {
        String s = null;
        if (cache != null) {
            Map<String, String> tweaks = cache.getTweaksOverride();
            s = tweaks.get(key);
        }
        if (s != null) {
            return s;
        }
        return getString(key);
    }

    /**
     * The event is dropped silently while analytics is null. Keys and parameter names are
     * normalised the same way: " - " becomes "__", then spaces become "_". Example: "Wine - Scan
     * done" gives "Wine__Scan_done". Doing the replacements the other way round would give
     * "Wine_-_Scan_done". Values go through getString, so values that are not strings arrive as
     * null.
     */
    public final void logEvent (String key, Bundle bundle) {
        if (analytics != null) {
            Bundle params = new Bundle();
            for (String bundleKey : bundle.keySet()) {
                params.putString(bundleKey.replace(" - ", "__").replace(' ', '_'), bundle.getString(bundleKey));
            }
            String formattedKey = key.replace(" - ", "__").replace(' ', '_');
            analytics.logEvent(formattedKey, params);
        }
    }
}
