package app.binders;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import soltator.web.app.R;

/**
 * Presents a vintage on the wine page: the vintage, the label the page was opened from and the
 * user's entry for the vintage. Its view holder holds the wishlist button.
 */
public class VintageDetailsLoader extends BaseBinder<VintageDetailsLoader.VintageViewHolder> {
    /** Told by the section about what the user did on it. */
    public interface Listener {
        /** The "where did you get it" prompt was shown. */
        void onWhereDidYouGetItShown();
    }

    /** The screen the section is shown on. */
    public interface Host {
        AppCompatActivity getHostActivity();

        /** The buy source to track, or null for the wine page's own. */
        String getBuySource();

        /** The context the buy is tracked under, or null. */
        String getTrackingContext();
    }

    /** The vintage shown (the callers name it vintageId). */
    public Vintage vintageId;
    /** The local id of the label the page was opened from, or null (the callers name it vintage). */
    public Long vintage;
    /** The user's entry for the vintage, or null. */
    public UserVintage userVintage;
    public final AppCompatActivity activity;
    public final Listener listener;
    public final Host host;
    public final SharedPreferences preferences;
    /** The wine page fragment the section is shown in. */
    public VintageBaseFragment fragment;
    /** The server's answer to the label scan the page was opened from, or null. */
    public LabelScanBackend scanResponse;

    /**
     * The label scan's local id is null when the page was not opened from a scan; fromScan says
     * the section is shown under a scan result.
     */
    public VintageDetailsLoader(app.dalrorel.AdapterHost adapter, AppCompatActivity activity, UserVintage userVintage, Vintage vintage,
                                Listener listener, Host host, Object detailsOptions, Long labelScanId, boolean fromScan,
                                SharedPreferences preferences) {
        super(adapter);
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintageId = vintage;
        this.listener = listener;
        this.host = host;
        this.vintage = labelScanId;
        this.preferences = preferences;
    }

    /** The row is the wishlist button; its click listener alone turns it. */
    @Override
    public VintageViewHolder onCreateViewHolder(ViewGroup parent) {
        CheckBox wishlistButton = new CheckBox(parent.getContext()) {
            @Override
            public void toggle() {
            }
        };
        return new VintageViewHolder(wishlistButton, wishlistButton);
    }

    /** Checked while the user's entry is on the wishlist. */
    @Override
    public void onBind(VintageViewHolder holder, int position) {
        boolean wishlisted = userVintage != null && userVintage.getWishlisted_at() != null;
        holder.wishlistButton.setChecked(wishlisted);
        holder.wishlistButton.setText(wishlisted ? R.string.wish_listed : R.string.wishlist);
        holder.wishlistButton.setOnClickListener(new WishlistClickListener(this, holder));
    }

    /** Opens the merchant's page (its wines in the explore results); a hidden merchant has none. */
    public final void openMerchant(MerchantBackend merchant) {
        if (merchant.hidden) {
            return;
        }
        Intent intent = new Intent(activity, ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.id);
        activity.startActivity(intent);
    }

    /** Opens the ways to buy the vintage whose price (availability) was tapped. */
    public final void showPriceAvailability(Vintage vintage, PriceAvailabilityBackend availability) {
        Intent intent = new Intent(activity, BuyingOptionsActivity.class);
        intent.putExtra("VINTAGE_ID", (long) vintage.getId());
        activity.startActivity(intent);
    }

    /** The vintage's row: its wishlist button. */
    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final CompoundButton wishlistButton;

        public VintageViewHolder(View itemView, CompoundButton wishlistButton) {
            super(itemView);
            this.wishlistButton = wishlistButton;
        }
    }
}
