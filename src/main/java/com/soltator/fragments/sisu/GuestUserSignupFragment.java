package com.soltator.fragments.sisu;

import android.os.Bundle;
import android.view.View;

/** The start step for a guest turning into a member: the flow runs in guest mode. */
public class GuestUserSignupFragment extends UserLandingFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getViewModel().setGuest(true);
        super.onViewCreated(view, savedInstanceState);
    }
}
