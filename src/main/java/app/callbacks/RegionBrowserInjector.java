/*
 * Contract that the region browser base activity casts its generated component to for injection.
 */
package app.callbacks;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public interface RegionBrowserInjector {
    void injectInto(RegionBrowserActivity regionBrowserActivity);
}
