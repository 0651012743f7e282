package com.soltator.jsonModels;

/**
 * The social networks a user can sign in with or connect; sent by name.
 */
public enum SocialNetwork {
    facebook,
    google,
    twitter
}
