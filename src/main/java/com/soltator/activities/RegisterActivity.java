package com.soltator.activities;

/**
 * The sign-up screen a guest is sent to when the "unverified_users_alert" tweak is off. Nothing in
 * the tree lays it out; callers start it and name the way a user signs in by its SignInType.
 */
public class RegisterActivity extends BaseFragmentActivity {

    /** How a user signs in or up. */
    public enum SignInType {
        EMAIL,
        FB,
        GOOGLE
    }
}
