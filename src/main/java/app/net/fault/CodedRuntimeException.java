/*
 * Unchecked exception with a public, reassignable code that defaults to 0 when none is given;
 * neither constructor sets a message or a cause.
 */
package app.net.fault;

/**
 * Represents a Exception with an error code.
 */

public final class CodedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 7906596804233893092L;

    public int code;

    public CodedRuntimeException(int code) {
        super();
        this.code = code;
    }


    public CodedRuntimeException() {
        this.code = 0;
    }

}
