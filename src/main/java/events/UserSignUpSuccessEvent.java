package events;

/**
 * Posted when a new account has been signed up.
 */
public class UserSignUpSuccessEvent {
}
