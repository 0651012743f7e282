package app.events;

import events.UserSignUpSuccessEvent;

/**
 * Posted when a new (guest) registration has succeeded and its user is stored. A sign-up's
 * success: the screens that read {@link UserSignUpSuccessEvent} (the product tour) get it too.
 */
public class RegistrationSucceededEvent extends UserSignUpSuccessEvent {
}
