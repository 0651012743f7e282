package app.callbacks;

import com.soltator.marketsection.activities.StylePageDetailActivity;

/**
 * Component contract that StylePageDetailInjectable casts to when it injects itself.
 */
public interface StylePageDetailInjector {
    void injectStylePageDetailActivity(StylePageDetailActivity activity);
}
