package app.tracking;

/**
 * Analytics event for an account that was just created.
 */
public class NewUserEvent {
    public static final String NAME = "New User";
}
