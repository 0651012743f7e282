/*
 * Coded exception whose constructors all yield code 1002, whether built from a message or from a
 * wrapped IllegalArgumentException; the no-argument form gets 1002 from CodedException.
 */
package app.net.fault;

public final class BadRequestException extends CodedException {

    private static final long serialVersionUID = -9016496369828887591L;

    public BadRequestException() {
        super();

    }

    public BadRequestException(String message) {
        super(1002, message);
    }

    public BadRequestException(IllegalArgumentException iae) {
        super(1002, iae);
    }
}
