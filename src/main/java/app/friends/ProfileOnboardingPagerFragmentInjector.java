package app.friends;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

public interface ProfileOnboardingPagerFragmentInjector {
    void inject(ProfileOnboardingPagerFragment profileOnboardingPagerFragment);
}
