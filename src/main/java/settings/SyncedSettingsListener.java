/*
 * Watches shared preferences for the keys in syncedKeys and marks a sync as pending when one
 * changes for a signed-in user. enqueueSettingsSync queues SendSettingsWorker as unique work named
 * queue_settings and replaces any run already waiting. A country change also removes the stored
 * state.
 */
package settings;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class SyncedSettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by a relevant change and not cleared in this class, so once set, each later
     * enqueueSettingsSync call queues work while syncing is false.
     */
    public boolean pendingSync;

    /**
     * Static, so all listener instances share it; contains() scans its eleven keys in order.
     */
    public static ArrayList<String> syncedKeys = new ArrayList<>();
    public static boolean syncing;

    static {
        syncedKeys.addAll(Arrays.asList(new String[]{"localeCode", "pref_key_logo", "pref_key_alias", "pref_key_first_name", "pref_key_last_name", "pref_key_bio", "pref_key_website", "pref_key_country", "pref_key_state", "prefs_fb_autofollow_friends", "pref_key_activity_visibility"}));
    }


    public final void enqueueSettingsSync() {
        if (!syncing && pendingSync) {
            androidx.work.Data b = new androidx.work.Data(new HashMap());
            androidx.work.Data.toByteArrayInternal(b);
            // REPLACE cancels any pending queue_settings work, so a quick burst of changes results
            // in one queued send.
            ConnectedWorker.enqueueUnique("queue_settings", b, SendSettingsWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if (!syncing && CoreApplication.getUserId() > 0 && syncedKeys.contains(s)) {
            this.pendingSync = true;
            if ("pref_key_country".equals(s)) {
                // Guards against this listener reacting to its own removal of the state key
                syncing = true;
                CoreApplication.instance.getPreferences().edit().remove("pref_key_state").apply();
                syncing = false;
            }
        }
    }
}
