package fd;

import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.util.Optional;

/**
 * Performance settings: remote values first, then the values cached on the device.
 */
public final class PerfConfig {

    private static PerfConfig instance;

    public final RemoteConfigManager remoteConfig;
    public final DeviceCacheManager deviceCache;

    private PerfConfig(RemoteConfigManager remoteConfig, DeviceCacheManager deviceCache) {
        this.remoteConfig = remoteConfig;
        this.deviceCache = deviceCache;
    }

    public static synchronized PerfConfig getInstance() {
        if (instance == null) {
            instance = new PerfConfig(RemoteConfigManager.getInstance(), DeviceCacheManager.getInstance());
        }
        return instance;
    }

    /** The flag's value cached on the device, if any. */
    public Optional<String> getCachedString(LogSourceFlag flag) {
        return deviceCache.getString(flag.deviceCacheKey());
    }
}
