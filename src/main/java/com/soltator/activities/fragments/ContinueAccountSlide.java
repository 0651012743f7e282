package com.soltator.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.activities.ProductShowcaseAdapter;
import com.soltator.fragments.ContinueAccountBaseSlide;

import soltator.web.app.R;

/**
 * The product tour's last slide for a user who is to sign in: by email, with Google or with
 * Facebook.
 */
public class ContinueAccountSlide extends ContinueAccountBaseSlide {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base slide inflates the layout and wires "continue with email".
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.google_sign_in).setOnClickListener(v -> ProductShowcaseAdapter.listener.onGoogleSignIn());
        view.findViewById(R.id.facebook_sign_in).setOnClickListener(v -> ProductShowcaseAdapter.listener.onFacebookSignIn());
        return view;
    }
}
