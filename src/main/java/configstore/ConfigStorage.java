package configstore;

import android.content.Context;

/**
 * The file in the app's private storage that holds a set of configuration values.
 */
public final class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
