/*
 * Coded exception whose two constructors both yield code 1002, the second adding a message.
 */
package app.net.fault;

public final class RequestException extends CodedException {

    private static final long serialVersionUID = -1426533877490484964L;

    public RequestException() {
        super();

    }

    public RequestException(String message) {
        super(1002, message);
    }

}
