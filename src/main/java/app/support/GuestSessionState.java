package app.support;

/**
 * Whether the app runs on a guest account: one created without an e-mail or password, which the
 * user may later turn into a registered account.
 */
public final class GuestSessionState {

    /** True once a guest account was created and signed in. */
    public static boolean active;

    private GuestSessionState() {
    }
}
