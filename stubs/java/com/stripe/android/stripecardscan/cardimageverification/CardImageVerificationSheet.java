// Stand-in: Stripe's card scan SDK (com.stripe:stripecardscan) is not served by any registry this
// build reaches. Only the result callback the app's dispatchers hand results to is kept; no card
// is ever scanned here.
package com.stripe.android.stripecardscan.cardimageverification;

/** The sheet that verifies a card from camera images. */
public final class CardImageVerificationSheet {
    private CardImageVerificationSheet() {
    }

    /** Told how a verification ended. */
    public interface CardImageVerificationResultCallback {
        void onCardImageVerificationSheetResult(CardImageVerificationSheetResult result);
    }
}
