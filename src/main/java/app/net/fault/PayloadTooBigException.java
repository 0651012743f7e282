/*
 * Coded exception that is always built with code 1009 and a fixed message.
 */
package app.net.fault;

public final class PayloadTooBigException extends CodedException {

    private static final long serialVersionUID = 6908339749836826785L;

    public PayloadTooBigException() {
        super(1009, "Payloadsize is to big...");
    }

}
