/*
 * Checked exception carrying a public, reassignable integer code. The no-argument constructor
 * defaults it to 1002, and the others take the code with either a message or a wrapped exception.
 */
package app.net.fault;

public class CodedException extends Exception {

    private static final long serialVersionUID = 3731842424390998726L;

    public int code;

    public CodedException() {
        super();
        this.code = 1002;
    }

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, Exception innerException) {
        super(innerException);
        this.code = code;
    }

}
