/*
 * Keeps a lazily created shared instance and checks a user id against the "blocked_users" string
 * set stored in shared preferences.
 */
package app.support;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class BlockedUsers {
    public static BlockedUsers sInstance;

    public static BlockedUsers getInstance() {
        if (BlockedUsers.sInstance == null) {
            BlockedUsers.sInstance = new BlockedUsers();
        }

        return BlockedUsers.sInstance;
    }

    public static boolean isUserBlocked(SharedPreferences sp, Long user_id) {
        // Ids are compared as strings, so a null id is looked up as "null", and a missing set
        // counts as empty.
        return sp.getStringSet("blocked_users", new HashSet<>()).contains(String.valueOf(user_id));
    }
}
