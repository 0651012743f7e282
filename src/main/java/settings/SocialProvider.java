package settings;

/**
 * Fixed set of three social providers, declared in ordinal order.
 */
public enum SocialProvider {
    FB,
    TW,
    GOOGLE
}
