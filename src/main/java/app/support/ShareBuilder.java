package app.support;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Opens the wine page of a vintage from a screen, telling it where the user came from
 * ("FROM_SCREEN").
 */
public class ShareBuilder {
    public final FragmentActivity activity;
    /** The screen the user opens the wine from. */
    public FeedSource source;
    public long vintageId;
    /** The merchant whose offer the wine page shows, when set. */
    public Long merchantId;
    /** The price the wine is offered at, when set. */
    public CheckoutPrice price;
    /** The label scan the wine is opened from, when set. */
    public LabelScan labelScan;
    /** The view the wine page's opening transition starts from, by its transition name. */
    public View sharedView;

    public ShareBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The wine to open: the vintage shown. */
    public void setItem(Vintage vintage) {
        this.vintageId = vintage.getId();
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public void setLabelScan(LabelScan labelScan) {
        this.labelScan = labelScan;
    }

    /** Opens the wine page of the vintage. */
    public void start() {
        Intent intent = new Intent(activity, VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        if (source != null) {
            intent.putExtra("FROM_SCREEN", source);
        }
        if (labelScan != null && labelScan.getLocal_id() != null) {
            intent.putExtra("local_label_id", labelScan.getLocal_id().longValue());
        }
        if (merchantId != null) {
            intent.putExtra("MERCHANT_ID", merchantId);
        }
        String transitionName = sharedView != null ? ViewCompat.getTransitionName(sharedView) : null;
        if (transitionName != null) {
            activity.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, sharedView, transitionName).toBundle());
            return;
        }
        activity.startActivity(intent);
    }
}
