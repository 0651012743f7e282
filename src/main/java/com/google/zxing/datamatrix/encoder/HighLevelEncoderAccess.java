package com.google.zxing.datamatrix.encoder;

/**
 * Opens ZXing's package-private DataMatrix look-ahead rules to the app's ASCII encoder.
 */
public final class HighLevelEncoderAccess {

    private HighLevelEncoderAccess() {
    }

    public static int lookAheadTest(CharSequence message, int start, int currentMode) {
        return HighLevelEncoder.lookAheadTest(message, start, currentMode);
    }

    public static boolean isExtendedASCII(char ch) {
        return HighLevelEncoder.isExtendedASCII(ch);
    }
}
