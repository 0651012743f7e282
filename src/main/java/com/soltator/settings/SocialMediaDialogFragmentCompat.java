package com.soltator.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

/**
 * Told when a Google or Facebook sign-in was refused because no account uses that social
 * account: names the network and closes with OK.
 */
public class SocialMediaDialogFragmentCompat extends DialogFragment {

    /** The social network a sign-in went through. */
    public enum SocialNetwork {
        GOOGLE,
        FB
    }

    public static final String TAG = "SocialMediaDialogFragmentCompat";
    private static final String ARG_NETWORK = "network";

    public static SocialMediaDialogFragmentCompat newInstance(SocialNetwork network) {
        SocialMediaDialogFragmentCompat fragment = new SocialMediaDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putString(ARG_NETWORK, network.name());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SocialNetwork network = SocialNetwork.valueOf(requireArguments().getString(ARG_NETWORK));
        String name = network == SocialNetwork.GOOGLE ? "Google" : "Facebook";
        return new AlertDialog.Builder(requireContext())
                .setTitle(network == SocialNetwork.GOOGLE ? R.string.sign_in_with_google : R.string.sign_in_with_facebook)
                .setMessage(getString(R.string.no_account_for_social_network, name))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
