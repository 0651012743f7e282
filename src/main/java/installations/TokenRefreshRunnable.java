package installations;

import com.salesforce.android.service.common.ui.views.SalesforceConnectionBanner;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Type 0 refreshes the app's Firebase installation. Any other type forwards target
 * and flag to SalesforceConnectionBanner.
 */
public final class TokenRefreshRunnable
        implements Runnable {

    final Object target;

    final boolean flag;

    private final int type;

    public TokenRefreshRunnable(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Refreshes the stored installation: registers it or fetches a new auth token
                // when forced or expired, and tells the waiting listeners how it went.
                ((FirebaseInstallations) target).getToken(flag);
                break;
            }
            default:
                SalesforceConnectionBanner.a((SalesforceConnectionBanner) target, flag);
                break;
        }
    }
}
