/*
 * Adds or removes a vintage from the user's wishlist when a row's wishlist checkbox is toggled by
 * the user, then records the change in analytics. The vintage is found through the fragment from
 * the row position, and the add or remove is queued as background work.
 */
package app.market;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import analytics.Analytics;
import app.feed.VintageActions;
import app.support.ImageUriHelper;
import app.profile.UserProfilePresenter;

public final class WishlistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ListItemFragment fragment;
    public final UserProfilePresenter holder;
    public final ViewGroup container;
    public WishlistCheckedListener(ListItemFragment fragment, UserProfilePresenter holder, ViewGroup container) {
        this.fragment = fragment;
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ListItemFragment listItemFragment = this.fragment;
        UserProfilePresenter itemViewHolder = this.holder;
        ViewGroup viewGroup = this.container;
        // isPressed is true only for a touch-driven change, so setChecked calls made while binding
        // rows do not queue wishlist work.
        if (buttonView.isPressed()) {
            // Header rows come before the vintages, so their count is subtracted: position 3 with
            // one header reads vintage 2.
            Vintage vintage = listItemFragment.getVintage(itemViewHolder.getAdapterPosition() - listItemFragment.getHeaderCount());

            if (vintage != null) {
                UserVintage uv = VintageActions.findOwnUserVintage(vintage.getId());
                // When the user has no entry for this vintage yet, a new one is built from the
                // vintage id so the worker has an entry to act on.
                if (uv == null) {
                    uv = ImageUriHelper.createUserVintage(vintage.getId());
                }

                // The checkbox's state after the change picks the worker.
                if (itemViewHolder.wishlistCheckBox.isChecked()) {
                    AddToWishlistWorker.enqueueAddToWishlist(viewGroup.getContext(), uv);
                } else {
                    RemoveFromWishlistWorker.enqueueRemoveFromWishlist(viewGroup.getContext(), uv);
                }

                // The screen label is Merchant Storefront when the fragment has a merchant, and
                // Explore otherwise.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, "Screen",
                        (listItemFragment.merchant != null ? "Merchant Storefront" : "Explore"), "Action", itemViewHolder.wishlistCheckBox.isChecked() ? "Select" : "Unselect");
            }
        }
    }
}
