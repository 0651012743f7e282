// Stand-in: the served Stripe SDK (20.16.1) no longer has this payment sheet form fragment, and the
// versions that have it lack classes the app uses. Only the answer the app's observer hands it (N:
// whether a payment is processing) is kept; no payment sheet form is shown here.
package com.stripe.android.paymentsheet.paymentdatacollection;

import androidx.fragment.app.Fragment;

/** The payment sheet's form for a new payment method. */
public abstract class ComposeFormDataCollectionFragment extends Fragment {

    /** Told whether a payment is processing, while which the form takes no input. */
    public static void N(ComposeFormDataCollectionFragment fragment, Boolean processing) {
    }
}
