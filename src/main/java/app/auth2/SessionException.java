/*
 * Unchecked exception type with message, message-and-cause and no-argument constructors, each
 * passing straight to RuntimeException.
 */
package app.auth2;

public class SessionException extends RuntimeException {

    public SessionException(String message) {
        super(message);
    }

    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }

    public SessionException() {
        super();
    }
}
