package zo;

/**
 * Posted (sticky) with the message of a failed backend call, for the screen on show to display.
 */
public class ErrorMessageEvent {
    public final String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }
}
