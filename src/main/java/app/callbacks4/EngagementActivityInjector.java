/*
 * Injection entry point for an EngagementBaseActivity. InjectableEngagementActivity casts its
 * generated component to this type.
 */
package app.callbacks4;

import com.soltator.activities.EngagementBaseActivity;

public interface EngagementActivityInjector {
    void injectInto(EngagementBaseActivity engagementBaseActivity);
}
