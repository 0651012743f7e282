// Stand-in: Stripe's card scan SDK is not served (see CardImageVerificationSheet).
package com.stripe.android.stripecardscan.cardimageverification;

/** How a card image verification ended. */
public abstract class CardImageVerificationSheetResult {
}
