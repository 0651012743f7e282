/*
 * Posted UI steps for a vintage screen, picked by kind. Kind 0 shows and loads the bottle image,
 * kind 1 hides the loading overlay, and any other kind runs the reveal. Each step changes views,
 * so it has to run on the main thread.
 */
package app.callbacks4;

import android.view.View;
import app.support.ImageUrlHelper;

import com.soltator.activities.BaseVintageActivity;

public final class ViewAnimationRunnable implements Runnable {
    public final int kind;
    public final BaseVintageActivity activity;

    public ViewAnimationRunnable(BaseVintageActivity baseVintageActivity, int kind) {
        this.kind = kind;
        this.activity = baseVintageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 shows the bottle image and loads it from the activity's
            // current vintage.
            case 0: {
                BaseVintageActivity baseVintageActivity = this.activity;
                baseVintageActivity.binding.bottleImage.setVisibility(View.VISIBLE);
                baseVintageActivity.binding.bottleImage.loadBottleUri(ImageUrlHelper.getBottleImageUri(baseVintageActivity.vintage));
                return;
            }
            case 1:
                // Kind 1 hides the loading overlay.
                this.activity.binding.loadingOverlay.setVisibility(View.GONE);
                return;
            // The reveal view is made visible before its animation starts, and the container
            // before its two children animate, because an animation is not seen while the view or
            // its parent is hidden. Both children share the same contentAnimation object.
            default: {
                BaseVintageActivity baseVintageActivity = this.activity;
                baseVintageActivity.binding.revealView.setVisibility(View.VISIBLE);
                baseVintageActivity.binding.revealView.startAnimation(baseVintageActivity.revealAnimation);
                baseVintageActivity.binding.contentContainer.setVisibility(View.VISIBLE);
                baseVintageActivity.binding.contentPrimary.startAnimation(baseVintageActivity.contentAnimation);
                baseVintageActivity.binding.contentSecondary.startAnimation(baseVintageActivity.contentAnimation);
                return;
            }
        }
    }
}
