package events;

/**
 * Asks the screen on top to open a web page in the web view screen.
 */
public class OpenProfileEvent {
    public final String url;

    public OpenProfileEvent(String url) {
        this.url = url;
    }
}
