package com.soltator.fragments.sisu;

import com.soltator.viewModels.SiSuViewModel;

import social.SocialLoginListener;

import soltator.web.app.R;

/**
 * Start step of signing up or in: Facebook or Google, whose account then starts the flow on the
 * shared view model.
 */
public class UserLandingFragment extends SisuBaseFragment implements SocialLoginListener {

    @Override
    public void onGoogleAccountReceived(String token, String email) {
        if (token == null) {
            getViewModel().setLoading(false);
            getViewModel().getMessageLiveData().postValue(getString(R.string.google_error_msg));
            return;
        }
        getViewModel().startSiSu(email == null ? "" : email, token, email, SiSuViewModel.GOOGLE);
    }

    @Override
    public void markOnboardingDone() {
        getViewModel().setLoading(false);
    }
}
