/*
 * Routes clicks from many market screens through one listener. The action code given at
 * construction picks a branch, and each branch casts host and payload to the types that branch
 * expects, so the three values must be passed as a matching set or the click fails with a
 * ClassCastException. Several branches record analytics and then start another screen through an
 * explicit class or class-name intent. Others start a share flow, animate the view, or load a feed
 * item. Branches that read an adapter's list look up the row at click time from the holder's
 * current position.
 */
package app.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePriceRangeFragment;
import com.soltator.models.BannerGrid;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.regex.Pattern;

import analytics.Analytics;
import app.support.FeedSource;
import app.support.ShareBuilder;
import app.support.ShareRequest;
import app.support.TrackingEvents;
import bands.ClickAnimator;
import bands.PromoOffersBand;
import banners.BannerGridBinder;
import cards.CompleteCartBand;
import cards.SimilarWinesBand;
import cards.TodaySuperCard;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import feed.FeedAdapter;
import feeditems.FeedItem;
import prices.PriceRangeStore;
import questionnaire.PriceRangeOption;
import tasks.TaskCallback;
import toplists.TopListsAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object host;
    /**
     * Values 0 to 8 select a branch, and any other value falls through to the banner branch.
     */
    public final int action;

    public ActionClickListener(int action, Object host, Object payload) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ShoppingCartsAdapter cartsAdapter = (ShoppingCartsAdapter) host;
                ShoppingCartsAdapter.CartViewHolder cartHolder = (ShoppingCartsAdapter.CartViewHolder) payload;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                // unbound or its position waits for a layout, so such clicks are dropped instead
                // of indexing the list.
                int cartPosition = cartHolder.getAdapterPosition();
                if (cartPosition < 0) {
                    break;
                }
                CartBackend cart = cartsAdapter.carts.get(cartPosition);
                // A null entry leaves the click with no effect. For a real cart the event is
                // tracked first, then the cart screen opens with the cart id as its only extra.
                if (cart != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.CARTS_OVERVIEW_SCREEN_GO_TO_CART, "Cart ID", cart.id);
                    Intent intent = new Intent(cartsAdapter.context, ShoppingCartActivity.class);
                    intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                    cartsAdapter.context.startActivity(intent);
                }
                break;
            }
            case 1: {
                TopListsAdapter topListsAdapter = (TopListsAdapter) host;
                TopListsAdapter.TopListViewHolder topListHolder = (TopListsAdapter.TopListViewHolder) payload;
                int topListPosition = topListHolder.getAdapterPosition();
                if (topListPosition < 0) {
                    break;
                }
                TopList topList = topListsAdapter.topLists.get(topListPosition);
                Intent intent = new Intent();
                // The target screen is named by a string, so a wrong class name only fails when
                // the activity is started.
                intent.setClassName(topListsAdapter.context, "com.soltator.activities.TopListsDetailsActivity");
                intent.putExtra("TopListId", topList.getId());
                Context context = topListsAdapter.context;
                // The scene transition needs an Activity; with any other context the click starts
                // nothing.
                if (context instanceof Activity) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context);
                    ContextCompat.startActivity(topListsAdapter.context, intent, options.toBundle());
                }
                break;
            }
            case 2: {
                CompleteCartBand band = (CompleteCartBand) host;
                View view = (ImageView) payload;
                Intent intent = new Intent();
                intent.setClassName(view.getContext().getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent.putExtra("merchant_id", band.merchant.getId());
                // The logo view is the shared element named merchant_logo, so it animates into the
                // view with that transition name on the results screen.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(band.activity, view, "merchant_logo");
                band.activity.startActivity(intent, options.toBundle());
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Complete your cart from merchant", "Action", "See all");
                break;
            }
            case 3: {
                SimilarWinesBand similarWinesBand = (SimilarWinesBand) host;
                ImageView imageView = (ImageView) payload;
                FragmentActivity activity = similarWinesBand.activity;
                // The share flow receives the wine, the tapped image as its shared view, and a
                // source tag naming this band.
                ShareBuilder shareBuilder = new ShareBuilder(activity);
                shareBuilder.setItem(similarWinesBand.wine);
                shareBuilder.sharedView = imageView;
                shareBuilder.source = FeedSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
                shareBuilder.start();
                break;
            }
            case 4: {
                TodaySuperCard superCard = (TodaySuperCard) host;
                PriceAvailabilityBackend priceAvailability = (PriceAvailabilityBackend) payload;
                Pattern pattern = TodaySuperCard.PRICE_PATTERN;
                // The tap is tracked with the card's screen and tracking data before the share
                // request starts.
                TrackingEvents.TrackingEvent.PRICE_TAPPED.track(superCard.getScreen(), superCard.trackingData);
                ShareRequest shareRequest = new ShareRequest(superCard.activity);
                // The same vintage id fills both the highlighted and the plain vintage field.
                shareRequest.highlightedVintageId = priceAvailability.vintage.id;
                shareRequest.vintageId = priceAvailability.vintage.id;
                shareRequest.source = "MARKET_TODAY_SUPER_CARD";
                shareRequest.screen = superCard.getScreen();
                shareRequest.start();
                break;
            }
            case 5: {
                MixedCaseFragment.UsersAdapter usersAdapter = (MixedCaseFragment.UsersAdapter) this.host;
                User user = (User) this.payload;
                Activity activity3 = usersAdapter.this$0.getActivity();
                // getActivity() is null once the fragment is detached, and a finishing activity is
                // skipped too, so in both cases no profile screen opens.
                if (activity3 != null && !activity3.isFinishing()) {
                    Intent intent5 = new Intent();
                    intent5.setClassName(activity3, "com.soltator.profile.UserProfileActivity");
                    intent5.putExtra("arg_user_id", user.getId());
                    activity3.startActivity(intent5);
                }
                break;
            }
            case 6: {
                DalroRelQuestionnairePriceRangeFragment fragment2 = (DalroRelQuestionnairePriceRangeFragment) host;
                PriceRangeOption option = (PriceRangeOption) payload;
                // Clearing the listener first makes further taps on this view do nothing during
                // and after the animation, unless a listener is set again, so an option cannot be
                // picked twice.
                v.setOnClickListener(null);
                ClickAnimator.animateClick(v, new com.facebook.appevents.codeless.a_2(10, fragment2, option));
                break;
            }
            case 7: {
                PromoOffersBand promoBand = (PromoOffersBand) host;
                PromoOffersBand.PromoViewHolder holder = (PromoOffersBand.PromoViewHolder) payload;
                // The band position comes from the holder and is -1 if the holder is no longer
                // bound.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Promo offers", "Action", "Show all", "Position of the band", holder.getAdapterPosition());
                Intent intent2 = new Intent();
                intent2.setClassName(promoBand.context, "com.soltator.activities.ExploreResultsActivity");
                intent2.putExtra("offer", true);
                PriceRange priceRange = PriceRangeStore.getPriceRange(true);
                // Boxed Float slots let null mean "no range"; both stay null when no price range
                // is stored.
                Float[] values = new Float[2];
                if (priceRange != null) {
                    values[0] = priceRange.price_range.minimum;
                    values[1] = priceRange.price_range.maximum;
                    // Fall back to the default range when the stored one is incomplete
                    if (values[0] == 0.0f || values[1] == 0.0f) {
                        // For example, a stored range of 0 to 50 has a zero bound, so both ends
                        // are replaced by the defaults. Checking either bound means a one-sided
                        // stored range is never sent.
                        values[0] = priceRange.defaults.minimum;
                        values[1] = priceRange.defaults.maximum;
                    }
                } else {
                    values[0] = null;
                    values[1] = null;
                }
                // Price extras are added only when both bounds are set; otherwise the results
                // screen gets only the offer flag.
                if (!(values[0] == null || values[1] == null)) {
                    intent2.putExtra("price_min", values[0]);
                    intent2.putExtra("price_max", values[1]);
                }
                promoBand.context.startActivity(intent2);
                break;
            }
            case 8: {
                FeedAdapter feedAdapter = (FeedAdapter) host;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) payload;
                // The position must lie from 0 to size - 1. A stale holder, or a list that has
                // shrunk since binding, skips the load.
                if (viewHolder.getAdapterPosition() >= 0 && feedAdapter.items.size() > viewHolder.getAdapterPosition()) {
                    FeedItem feedItem = feedAdapter.items.get(viewHolder.getAdapterPosition());
                    if (feedItem != null) {
                        feedItem.load(new TaskCallback(3, feedAdapter, feedItem));
                    }
                }
                break;
            }
            default: {
                // Every action code other than 0 to 8 lands here, so host must then be a
                // BannersAdapter and payload a Banner.
                BannerGridBinder.BannersAdapter bannersAdapter = (BannerGridBinder.BannersAdapter) host;
                BannerGrid.Banner banner = (BannerGrid.Banner) this.payload;
                // Opening the link can throw, for example ActivityNotFoundException when no app
                // handles it. The exception is logged and the click ends there.
                try {
                    bannersAdapter.this$0.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.link)));
                } catch (Exception e) {
                    Log.e("a", "Exception", e);
                }
                break;
            }
        }

    }
}
