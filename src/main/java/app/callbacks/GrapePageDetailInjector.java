/*
 * Declares one injection call for the grape page.
 */
package app.callbacks;

import com.soltator.marketsection.activities.GrapePageDetailActivity;

/**
 * Injects the grape page.
 */
public interface GrapePageDetailInjector {
    /**
     * Takes the activity to inject into.
     */
    void inject(GrapePageDetailActivity activity);
}
