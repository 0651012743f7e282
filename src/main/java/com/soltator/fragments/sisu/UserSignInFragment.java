package com.soltator.fragments.sisu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import x30.SignInBinding;

/**
 * Sign-in step of an existing account: the password for the email the flow already validated, or
 * Google/Facebook instead; errors show under the field.
 */
public class UserSignInFragment extends UserLandingFragment {
    public static final int DEFAULT_INDEX = 0;
    public SignInBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignInBinding.inflate(inflater);
        return binding.getRoot();
    }

    /** Signs in with the validated email and the password typed here. */
    public void continueSignIn() {
        getViewModel().signInUser(getViewModel().getValidatedUserEmail(), binding.input.getText());
    }
}
