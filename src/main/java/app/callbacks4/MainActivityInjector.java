/*
 * One-method contract that receives a MainActivity instance for injection.
 */
package app.callbacks4;

import com.soltator.activities.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
