package app.callbacks;

import android.view.View;

/**
 * Taps on a taste profile detail sheet's texts: kind 0 is the title, which opens the page; kind 1
 * is "see all ratings", which opens it on its ratings.
 */
public final class DetailTextClickListener implements View.OnClickListener {
    public final WineDetailBaseActivity activity;
    public final int kind;

    public DetailTextClickListener(WineDetailBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.openPage(kind == 1);
    }
}
