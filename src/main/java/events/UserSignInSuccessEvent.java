package events;

/**
 * Posted when a sign-in with email and password has succeeded.
 */
public class UserSignInSuccessEvent {
}
