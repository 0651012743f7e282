package com.soltator.fragments;

import app.friends.ProfileFragment2;
import app.friends.ProfileFragmentHiltBase;

/**
 * The profile screen ({@link ProfileFragment2}) as its Hilt base injects it.
 */
public class ProfileFragment extends ProfileFragmentHiltBase {
}
