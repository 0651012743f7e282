package app.market;

import dp.WineProfile;

/**
 * A row of the taste-profile browsers.
 */
public final class StyleItemView {

    private StyleItemView() {
    }

    /** Told which entry was tapped; a null entry stands for the page of the object itself. */
    public interface OnStyleClickListener {
        void onStyleClicked(WineProfile.Region2 entry, long objectId);
    }
}
