package app.appcheck;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the app check token of one app instance is kept between runs.
 */
public final class TokenStorage {
    public final SharedPreferences preferences;

    public TokenStorage(Context context, String persistenceKey) {
        preferences = context.getSharedPreferences("com.google.firebase.appcheck.store." + persistenceKey, Context.MODE_PRIVATE);
    }
}
