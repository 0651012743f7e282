/*
 * When run, asks the preview activity to select the item at index, with the offset moved one step
 * on: an offset of 2 is passed as 3.
 */
package app.callbacks;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;

public final class WineClubPreviewRunnable implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int index;
    public final int offset;

    @Override
    public final void run() {
        activity.selectItem(index, offset + 1);
    }

    public WineClubPreviewRunnable(WineClubPreviewBaseActivity activity, int index, int offset) {
        this.activity = activity;
        this.index = index;
        this.offset = offset;
    }
}
