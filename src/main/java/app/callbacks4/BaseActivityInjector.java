package app.callbacks4;

import com.soltator.activities.BaseActivity;

/**
 * Members injection of {@link BaseActivity}; the activity component is cast to this type.
 */
public interface BaseActivityInjector {
    void injectBaseActivity(BaseActivity activity);
}
