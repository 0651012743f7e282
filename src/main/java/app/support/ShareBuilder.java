package app.support;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.VintageDetailsActivity;

/**
 * Opens the wine page of a vintage from a screen, telling it where the user came from
 * ("FROM_SCREEN").
 */
public class ShareBuilder {
    public final FragmentActivity activity;
    /** The screen the user opens the wine from. */
    public FeedSource source;
    public long vintageId;

    public ShareBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    /** Opens the wine page of the vintage. */
    public void start() {
        Intent intent = new Intent(activity, VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        if (source != null) {
            intent.putExtra("FROM_SCREEN", source);
        }
        activity.startActivity(intent);
    }
}
