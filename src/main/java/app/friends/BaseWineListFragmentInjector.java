/*
 * Declares the injection hook that HiltWineListFragment calls once, on first attach.
 */
package app.friends;

import com.soltator.fragments.BaseWineListFragment;

public interface BaseWineListFragmentInjector {
    void inject(BaseWineListFragment baseWineListFragment);
}
