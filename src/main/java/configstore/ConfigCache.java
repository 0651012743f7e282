package configstore;

import com.google.android.gms.tasks.Task;

/**
 * A set of configuration values kept in memory as the task that read them, and on disk.
 */
public final class ConfigCache {
    public final ConfigStorage storage;
    /** The last read of the values; null until they are first read. */
    public Task<ConfigContainer> cachedTask;

    public ConfigCache(ConfigStorage storage) {
        this.storage = storage;
    }
}
