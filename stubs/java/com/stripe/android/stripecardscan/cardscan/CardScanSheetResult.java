// Stand-in: Stripe's card scan SDK is not served (see CardScanSheet).
package com.stripe.android.stripecardscan.cardscan;

/** How a card scan ended. */
public abstract class CardScanSheetResult {
}
