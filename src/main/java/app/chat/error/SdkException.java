package app.chat.error;

import util.Validation;

/**
 * Checked exception thrown by the SDK, carrying an error code.
 */
public final class SdkException extends Exception {

    public final int code;

    public SdkException(String message, int code) {
        super(Validation.checkNotNull("Provided message must not be empty.", message));
        // Wrapping another exception always gives code 13; any code carried by the cause is not
        // copied over.
        this.code = code;
    }

    public SdkException(String message, Exception e) {
        super(Validation.checkNotNull("Provided message must not be empty.", message), e);
        this.code = 13;
    }

}
