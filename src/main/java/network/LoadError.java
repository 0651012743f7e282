package network;

/** Why a search page could not be loaded. */
public class LoadError extends Exception {
    public LoadError(String message, Throwable cause) {
        super(message, cause);
    }
}
