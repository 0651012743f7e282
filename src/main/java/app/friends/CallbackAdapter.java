/*
 * Adapts a Picasso image-load callback so that both a successful and a failed load end in the same
 * onImageReady notification to the wrapped scan callbacks.
 */
package app.friends;

import com.squareup.picasso.Callback;

public final class CallbackAdapter implements Callback {

    public final ScanProgressFragment.ScanCallbacks callback;

    public CallbackAdapter(ScanProgressFragment.ScanCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onImageReady();
    }

    @Override
    public void onError(Exception e) {
        callback.onImageReady();
    }
}
