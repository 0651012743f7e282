package com.google.android.play.core.appupdate;

import api.CountryCodeHelper;

import com.soltator.restmanager.jsonModels.OAuth;

/**
 * The Authorization header the backend client sends.
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * The header value for accessToken, or for the session's access token when accessToken is
     * null; empty while there is no token at all.
     */
    public static String Y(String accessToken) {
        String token = accessToken;
        if (token == null) {
            OAuth session = CountryCodeHelper.currentToken;
            token = session != null ? session.getAccessToken() : null;
        }
        return token != null ? "Bearer " + token : "";
    }

    /** The DataMatrix mode best suited to msg from start on, given the current mode. */
    public static int r0(int start, int currentMode, String msg) {
        return com.google.zxing.datamatrix.encoder.HighLevelEncoderAccess.lookAheadTest(msg, start, currentMode);
    }

    /** Whether ch lies in the extended ASCII range (128-255). */
    public static boolean n0(char ch) {
        return com.google.zxing.datamatrix.encoder.HighLevelEncoderAccess.isExtendedASCII(ch);
    }

    /** Hands a failure to the app's error reporter. */
    public static void E0(Throwable failure) {
        reporting.ErrorReporter.getInstance().report(failure);
    }
}
