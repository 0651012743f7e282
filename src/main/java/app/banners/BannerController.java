package app.banners;

import android.view.View;

/**
 * The in-app banner a screen shows; resetting takes it down.
 */
public final class BannerController {
    /** The banner showing, or null. */
    public View bannerView;

    public void reset() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            bannerView = null;
        }
    }
}
