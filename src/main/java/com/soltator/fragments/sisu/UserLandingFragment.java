package com.soltator.fragments.sisu;

import com.soltator.viewModels.SiSuViewModel;

import social.SocialLoginListener;

/**
 * Start step of signing up or in: Facebook or Google, whose account then starts the flow on the
 * shared view model.
 */
public class UserLandingFragment extends SisuBaseFragment implements SocialLoginListener {

    @Override
    public void onGoogleAccountReceived(String token, String email) {
        if (token == null) {
            getViewModel().setLoading(false);
            getViewModel().getErrorLiveData().postValue("GOOGLE_SIGN_IN_FAILED");
            return;
        }
        getViewModel().startSiSu(email == null ? "" : email, token, email, SiSuViewModel.GOOGLE);
    }

    @Override
    public void markOnboardingDone() {
        getViewModel().setLoading(false);
    }
}
