// Stand-in: Stripe's camera SDK (com.stripe:camera-core) is not served by any registry this build
// reaches. There is no camera here: the adapter never opens one, so its steps (c: the preview
// set-up, f: an interrupted camera thread) do nothing.
package com.stripe.android.camera;

/** The card scanner's adapter over the platform's first camera API. */
public abstract class Camera1Adapter {

    /** Sets up the camera preview. */
    public static void c(Camera1Adapter adapter) {
    }

    /** Told that the camera thread was interrupted. */
    public static void f(Camera1Adapter adapter, InterruptedException exception) {
    }
}
