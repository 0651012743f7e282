package app.callbacks4;

import android.view.View;

import com.soltator.activities.BaseVintageActivity;

/**
 * Clicks on the wine page, chosen by kind: 2 is the rating section, whose tap dismisses the rating
 * guide for good ("rating_guide_dismissed").
 */
public final class VintageClickHandler implements View.OnClickListener {
    public final BaseVintageActivity activity;
    public final int kind;

    public VintageClickHandler(BaseVintageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            throw new IllegalStateException("No action " + kind);
        }
        activity.preferences.edit().putBoolean("rating_guide_dismissed", true).apply();
        activity.binding.ratingHint.setVisibility(View.GONE);
    }
}
