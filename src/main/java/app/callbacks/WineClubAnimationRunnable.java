/*
 * When run, swaps the preview's image to the given resource and, if showText is set, its text,
 * using AnimationUtils on the activity's binding. All values are fixed at construction and read
 * only when run.
 */
package app.callbacks;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.views.AnimationUtils;

public final class WineClubAnimationRunnable implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int imageRes;
    public final boolean showText;
    public final String text;

    @Override
    public final void run() {
        AnimationUtils.changeImage(activity.binding.image, imageRes);
        // When showText is false, the text view keeps its current text and the text field goes
        // unused.
        if (showText) {
            AnimationUtils.changeText(activity.binding.text, text);
        }
    }

    public WineClubAnimationRunnable(WineClubPreviewBaseActivity activity, int imageRes, boolean showText, String text) {
        this.activity = activity;
        this.imageRes = imageRes;
        this.showText = showText;
        this.text = text;
    }
}
