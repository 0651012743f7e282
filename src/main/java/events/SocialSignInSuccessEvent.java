package events;

/**
 * Posted when a sign-in through a social network has succeeded.
 */
public class SocialSignInSuccessEvent {
}
