package app.friends;

import com.soltator.fragments.ProfileFragment;

/**
 * Hilt entry point that fills the dependencies of a ProfileFragment.
 */
public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}
