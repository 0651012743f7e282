package app.binders;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.Locale;

import app.support.AddressFormatRegistry;
import app.support.WishlistHelper;
import soltator.web.app.R;

/**
 * Presents a vintage on the wine page: the vintage, the label the page was opened from and the
 * user's entry for the vintage. Its view holder holds the wishlist button and, once the vintage's
 * market price is loaded, the button that shows the price and opens the ways to buy it.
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
    /** The vintage's market price (the wine page's price fetch sets it), or null. */
    public PriceAvailabilityBackend availability;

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
        if (activity instanceof com.soltator.activities.BaseVintageActivity) {
            fragment = ((com.soltator.activities.BaseVintageActivity) activity).pageFragment;
        }
    }

    /** The row is the wishlist button, then the price's buy button, the cart button and the edit button; the click listener alone turns the wishlist button. */
    @Override
    public VintageViewHolder onCreateViewHolder(ViewGroup parent) {
        CheckBox wishlistButton = new CheckBox(parent.getContext()) {
            @Override
            public void toggle() {
            }
        };
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(wishlistButton);
        Button buyButton = new Button(parent.getContext());
        row.addView(buyButton);
        Button cartButton = new Button(parent.getContext());
        cartButton.setText(R.string.shopping_cart);
        row.addView(cartButton);
        Button editButton = new Button(parent.getContext());
        editButton.setText(R.string.edit);
        row.addView(editButton);
        VintageViewHolder holder = new VintageViewHolder(row, wishlistButton);
        holder.buyButton = buyButton;
        holder.editButton = editButton;
        holder.cartButton = cartButton;
        return holder;
    }

    /** Checked while the vintage is on the user's wishlist (whichever button put it there). */
    @Override
    public void onBind(VintageViewHolder holder, int position) {
        boolean wishlisted = WishlistHelper.isWishlisted(userVintage, vintageId);
        holder.wishlistButton.setOnCheckedChangeListener(null);
        holder.wishlistButton.setChecked(wishlisted);
        holder.wishlistButton.setText(wishlisted ? R.string.wish_listed : R.string.wishlist);
        holder.wishlistButton.setOnClickListener(new WishlistClickListener(this, holder));
        // A tap here turns the wine page's bottom wishlist button with it.
        if (activity instanceof com.soltator.activities.BaseVintageActivity && ((com.soltator.activities.BaseVintageActivity) activity).binding != null) {
            CompoundButton bottomButton = (CompoundButton) ((com.soltator.activities.BaseVintageActivity) activity).binding.bottomRatingView.wishlistButton;
            holder.wishlistButton.setOnCheckedChangeListener((button, checked) -> bottomButton.setChecked(checked));
        }
        PriceAvailabilityResponse.Price price = availability != null ? availability.price : null;
        if (holder.buyButton != null) {
            holder.buyButton.setVisibility(price != null && price.amount != null ? View.VISIBLE : View.GONE);
            if (price != null && price.amount != null) {
                holder.buyButton.setText(activity.getString(R.string.buy_at_price, String.format(Locale.US, "%s %.2f", price.currency, price.amount)));
                holder.buyButton.setOnClickListener(new ActionClickListener(0, this, vintageId, availability));
            }
        }
        // A cart of the user's that holds the vintage opens from here.
        CartBackend cart = fragment != null ? cartWith(vintageId) : null;
        if (holder.cartButton != null) {
            holder.cartButton.setVisibility(cart != null ? View.VISIBLE : View.GONE);
            holder.cartButton.setOnClickListener(cart != null ? new ShoppingCartClickListener(this, cart) : null);
        }
        // The user's own entry of the wine can be corrected (the wine edit screen).
        if (holder.editButton != null) {
            holder.editButton.setVisibility(userVintage != null ? View.VISIBLE : View.GONE);
            holder.editButton.setOnClickListener(userVintage != null ? new dalrorel.ActionClickListener(11, this, userVintage) : null);
        }
    }

    /** The user's cart (of those loaded) with a bottle of the vintage, or null. */
    static CartBackend cartWith(Vintage vintage) {
        synchronized (AddressFormatRegistry.cachedCarts) {
            for (CartBackend cart : AddressFormatRegistry.cachedCarts) {
                for (CartItemBackend item : cart.items != null ? cart.items : new java.util.ArrayList<CartItemBackend>()) {
                    if (item.vintage != null && vintage.getId().equals(item.vintage.getId())) {
                        return cart;
                    }
                }
            }
        }
        return null;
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
        /** Shows the market price and opens the ways to buy; null where a row has none. */
        public Button buyButton;
        /** Opens the user's cart that holds the vintage; null where a row has none. */
        public Button cartButton;
        /** Opens the edit screen of the user's entry; null where a row has none. */
        public Button editButton;

        public VintageViewHolder(View itemView, CompoundButton wishlistButton) {
            super(itemView);
            this.wishlistButton = wishlistButton;
        }
    }
}
