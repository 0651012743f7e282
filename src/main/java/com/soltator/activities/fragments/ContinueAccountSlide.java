package com.soltator.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltator.activities.ProductShowcaseAdapter;

import soltator.web.app.R;

/**
 * The product tour's last slide for a user who is to sign in: by email, with Google or with
 * Facebook.
 */
public class ContinueAccountSlide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.productshowcase_continue_item, container, false);
        view.findViewById(R.id.email_sign_up).setOnClickListener(v -> ProductShowcaseAdapter.listener.onEmailSignUp());
        view.findViewById(R.id.google_sign_in).setOnClickListener(v -> ProductShowcaseAdapter.listener.onGoogleSignIn());
        view.findViewById(R.id.facebook_sign_in).setOnClickListener(v -> ProductShowcaseAdapter.listener.onFacebookSignIn());
        return view;
    }
}
