package app.callbacks4;

import com.soltator.activities.TwitterAuthorizeActivity;

/**
 * Injects the Twitter authorization screen.
 */
public interface TwitterAuthorizeActivityInjector {
    void injectTwitterAuthorizeActivity(TwitterAuthorizeActivity activity);
}
