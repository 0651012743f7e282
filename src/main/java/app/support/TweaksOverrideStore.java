/*
 * Persists a map of string overrides as a single JSON string under the preference key "tweaks
 * override", using Gson in both directions. A read returns a new empty map when nothing has been
 * saved, and a save replaces the whole stored map.
 */
package app.support;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores per-tweak overrides as JSON in shared preferences.
 */
public final class TweaksOverrideStore {

    /**
     * Captures the generic HashMap<String, String> type so Gson builds that map rather than a raw
     * one.
     */
    public static final Type overrideMapType = new TypeToken<HashMap<String, String>>() {
    }.getType();

    public final SharedPreferences prefs;
    public final Gson gson = new GsonBuilder().create();

    public TweaksOverrideStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final Map<String, String> getTweaksOverride() {
        final String overrideJson = prefs.getString("tweaks override", null);
        if (overrideJson == null) {
            return new HashMap<>();
        } else {
            return gson.fromJson(overrideJson, overrideMapType);
        }
    }

    public final void saveTweaksOverride(Map<String, String> overrides) {
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once, so an immediate getTweaksOverride sees it.
        prefs.edit().putString("tweaks override", gson.toJson(overrides)).apply();
    }
}
