// Stand-in: Stripe's card scan SDK (com.stripe:stripecardscan) is not served by any registry this
// build reaches. Only the result callback the app's dispatchers hand results to is kept; no card
// is ever scanned here.
package com.stripe.android.stripecardscan.cardscan;

/** The sheet that scans a card's number with the camera. */
public final class CardScanSheet {
    private CardScanSheet() {
    }

    /** Told how a scan ended. */
    public interface CardScanResultCallback {
        void onCardScanSheetResult(CardScanSheetResult result);
    }
}
