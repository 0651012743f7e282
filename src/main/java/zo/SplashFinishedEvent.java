package zo;

/**
 * Posted when the splash screen has finished and the app goes on past it.
 */
public class SplashFinishedEvent {
}
