package app.callbacks;

import com.soltator.marketsection.activities.RegionPageDetailActivity;

/**
 * Used to inject into a RegionPageDetailActivity.
 */
public interface RegionPageDetailInjector {
    void injectInto(RegionPageDetailActivity regionPageDetailActivity);
}
