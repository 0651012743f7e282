package androidx.appcompat.app;

import wf.b_2;

/**
 * STAND-IN for the support-case SDK's UI configuration (the SDK is not served by any registry),
 * holding the case configuration.
 */
public final class p_2 {
    public final b_2 caseConfig;

    public p_2(b_2 caseConfig) {
        this.caseConfig = caseConfig;
    }
}
