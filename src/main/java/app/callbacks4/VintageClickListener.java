package app.callbacks4;

import android.view.View;

import com.soltator.activities.BaseVintageActivity;

/**
 * Clicks on the wine page, chosen by kind: 1 is the page's floating button, which does the page's
 * primary action.
 */
public final class VintageClickListener implements View.OnClickListener {
    public final BaseVintageActivity activity;
    public final int kind;

    public VintageClickListener(BaseVintageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) {
            throw new IllegalStateException("No action " + kind);
        }
        activity.onPrimaryAction();
    }
}
