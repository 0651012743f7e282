// Stand-in: Stripe's card scan SDK (com.stripe:stripecardscan) is not served by any registry this
// build reaches. The scan screen's fragment keeps only the camera-permission answer the app's
// dispatchers hand it (N), which starts nothing: there is no camera scanning here.
package com.stripe.android.stripecardscan.scanui;

import androidx.fragment.app.Fragment;

/** The card scan screen. */
public abstract class ScanFragment extends Fragment {

    /** Told whether the camera permission was granted. */
    public static void N(ScanFragment fragment, Boolean granted) {
    }
}
