/*
 * Static helpers for wine club screens: fold a club's options into a DiscountSummary, bind
 * discount, shipping and interval text, fetch the user's subscription with blocking Retrofit
 * calls, lay out two stacked price lists with a medal marking the selected price, and report the
 * signup discount. computeDiscountSummary feeds both bindDiscountViews and trackSignupDiscount, so
 * the view and analytics use the same maxima. setupPriceRecyclers sorts and binds the options, and
 * then positionSelectedPriceViews sizes the medal after the first layout. The medal's left margin
 * is shared with the selection handler and the translation task through one AtomicInteger.
 */
package checkout;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import adapters.MaxPriceAdapter;
import analytics.Analytics;
import callbacks.OptionMatchPredicate;
import callbacks.TranslationRunnable;
import api.CountryCodeHelper;
import handlers.PriceSelectionHandler;
import sorting.SortComparator;
import pricing.PriceFormatter;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClubPriceHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * setupPriceRecyclers sorts each option list in place with this before either adapter sees it.
     */
    public static final SortComparator priceComparator = new SortComparator(3);
    /**
     * Mutable static that stays ORGANIC until something assigns it. It is sent with club requests
     * in ClubDetailViewModel and ClubSearchFunction, and trackSignupDiscount reports it
     * lowercased.
     */
    public static AcquisitionSource acquisitionSource = AcquisitionSource.ORGANIC;

    /**
     * Animates translationX over 500 ms so that the arrow's left plus its translation equals the
     * item's screen x plus xOffSet. For example, an item at screen x 300, an offset of 20 and an
     * arrow left of 100 give a translation of 220. If no holder is laid out for index, nothing
     * moves.
     */
    public static void animateTranslationToItem(RecyclerView recyclerView, View arrow, int index, int xOffSet) {
        RecyclerView.ViewHolder itemViewHolder = recyclerView.findViewHolderForAdapterPosition(index);
        if (itemViewHolder == null) {
            return;
        }
        int[] location = new int[2];
        itemViewHolder.itemView.getLocationOnScreen(location);
        ObjectAnimator arrowTranslateLeft = ObjectAnimator.ofFloat(arrow, "translationX", location[0] + xOffSet - arrow.getLeft());
        arrowTranslateLeft.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        arrowTranslateLeft.setDuration(500);
        arrowTranslateLeft.start();
    }

    /**
     * Shows the best discount, with a percentage taking precedence over a fixed amount, and shows
     * the shipping label when no option charges for shipping. subscription must be non-null. With
     * null or empty options, both flags stay false and the summary keeps its defaults, so the
     * discount view is hidden and the shipping label is shown.
     */
    public static void bindDiscountViews(WineClub subscription, TextView discoutView, TextView shippingView) {
        DiscountSummary summary = computeDiscountSummary(subscription);
        boolean areAllDiscountExact = false;
        boolean areAllShippingFree = false;
        // Each flag is true only if every non-null option passes a predicate built from the first
        // option. The flags only choose between the exact and the up-to wording.
        if(subscription.options != null && !subscription.options.isEmpty()) {
            WineClubOptions first =  subscription.options.get(0);
            areAllDiscountExact = subscription.options.stream()
                    .filter(Objects::nonNull)
                    .allMatch(new OptionMatchPredicate(first, 1));
            areAllShippingFree = subscription.options.stream()
                    .filter(Objects::nonNull)
                    .allMatch(new WineClubFilter(first, 0));
        }

        // A positive percentage wins over any amount: options at 10% and 15% show 15.
        if (summary.discountPercent > 0) {
            String template = discoutView.getResources().getString(areAllDiscountExact ? R.string.exact_discount_percent :  R.string.up_to_discount_percent, summary.discountPercent);
            discoutView.setText(template);
            discoutView.setVisibility(View.VISIBLE);
        } else if (summary.discountAmount.compareTo(BigDecimal.ZERO) > 0) {
            String formatted = PriceFormatter.formatPrice(summary.discountAmount.floatValue(), summary.currency);
            String template = discoutView.getResources().getString(areAllShippingFree ? R.string.exact_discount : R.string.up_to_discount, formatted);
            discoutView.setText(template);
            discoutView.setVisibility(View.VISIBLE);
        } else {
            discoutView.setVisibility(View.GONE);
        }

        if (summary.shippingFree) {
            shippingView.setVisibility(View.VISIBLE);
            shippingView.setText(getFreeShippingLabelRes());
        } else {
            shippingView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one pass that keeps the largest amount and the largest percentage, clears shippingFree
     * at the first positive shipping cost and keeps the first non-null currency. Null fields are
     * skipped, and a null club or option list returns the defaults. For example, amounts 5 and 8,
     * percentages null and 12, and shipping 0 and 4.99 give 8, 12 and false. compareTo ignores
     * scale, so between 8.0 and 8.00 the first is kept.
     */
    public static DiscountSummary computeDiscountSummary(WineClub club) {
        DiscountSummary summary = new DiscountSummary();
        if (club != null && club.options != null) {
            for (WineClubOptions option : club.options) {
                if (option.discountAmount != null && option.discountAmount.compareTo(summary.discountAmount) > 0) {
                    summary.discountAmount = option.discountAmount;
                }
                if (option.discountPercentage != null && option.discountPercentage > summary.discountPercent) {
                    summary.discountPercent = option.discountPercentage;
                }
                if (summary.shippingFree && option.shippingCost != null && option.shippingCost.compareTo(BigDecimal.ZERO) > 0) {
                    summary.shippingFree = false;
                }
                if (summary.currency == null && option.currencyCode != null) {
                    summary.currency = option.currencyCode;
                }
            }
        }

        return summary;
    }

    /**
     * Returns the second option's bottle count when there are at least two options, and 6
     * otherwise. club must be non-null.
     */
    public static int getDefaultBottleCount(WineClub club) {
        return (club.options != null && club.options.size() >= 2) ? club.options.get(1).bottleCount : 6;
    }

    /**
     * Returns the index of the first option whose price equals the selected price by compareTo, so
     * 19.9 matches 19.90. Returns -1 when the options, info, its selected option or its price is
     * missing, or when nothing matches.
     */
    public static int findSelectedOptionIndex(WineClub club, WineClubSubscriptionInfo info) {
        if (club.options != null && info != null && info.selectedOption != null && info.selectedOption.price != null) {
            for (WineClubOptions option : club.options) {
                if (option.price.compareTo(info.selectedOption.price) == 0) {
                    return club.options.indexOf(option);
                }
            }
        }

        return -1;
    }

    /**
     * Only the country code "us" gives shipping_included; any other code, or null, gives
     * free_shipping.
     */
    public static int getFreeShippingLabelRes() {
        return "us".equals(CountryCodeHelper.getCountryCode()) ? R.string.shipping_included : R.string.free_shipping;
    }

    /**
     * Blocks on Retrofit's execute(), so it must run off the main thread. Returns the body of a
     * successful response, which may itself be null, and returns null on an unsuccessful response
     * or an IOException.
     */
    public static WineClubSubscriptionInfo fetchSubscriptionInfo(long wineClubId, long subscriptionId) {
        try {
            CountryCodeHelper.getInstance();
            retrofit2.Response<WineClubSubscriptionInfo> selectedSubscriptionResponse = CountryCodeHelper.getRestInterface()
                    .getSubscriptionInfo(wineClubId, subscriptionId)
                    .execute();
            if (selectedSubscriptionResponse.isSuccessful()) {
                WineClubSubscriptionInfo info = selectedSubscriptionResponse.body();
                return info;
            }
        } catch (IOException ignored) {
        }

        return null;
    }

    /**
     * Makes two blocking requests in sequence: first the user's subscriptions, then the info for
     * the first subscription whose wineClubId equals this club's id. Returns null when the list
     * request fails, the list is empty or no entry belongs to the club.
     */
    public static WineClubSubscriptionInfo fetchSubscriptionForClub(WineClub wineClub) {
        try {
            CountryCodeHelper.getInstance();
            retrofit2.Response<List<WineClubSubscription>> userSubscriptionsResponse = CountryCodeHelper.getRestInterface()
                    .getWineClubUserSubscriptions()
                    .execute();
            if (userSubscriptionsResponse.isSuccessful()) {
                List<WineClubSubscription> userSubscriptions = userSubscriptionsResponse.body();
                // Each successful list response rewrites WINE_CLUB_SUBSCRIBED, so an empty or null
                // list stores false.
                CoreApplication.instance.getPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", hasActiveSubscription(userSubscriptions)).apply();
                if (userSubscriptions != null && !userSubscriptions.isEmpty()) {
                    for (WineClubSubscription subscription : userSubscriptions) {
                        if (wineClub.id == subscription.wineClubId) {
                            return fetchSubscriptionInfo(subscription.wineClubId, subscription.id);
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }

        return null;
    }

    /**
     * Returns true at the first ACTIVE status; null or empty lists give false.
     */
    public static boolean hasActiveSubscription(List<WineClubSubscription> subscriptions) {
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (WineClubSubscription subscription : subscriptions) {
                if (SubscriptionStatus.ACTIVE.equals(subscription.status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses only the first option. A missing club or empty options hides the view, while a null
     * sendBoxInterval shows the view with its old text. resId must be a format string taking the
     * bottle count and then the interval.
     */
    public static void bindSendBoxInterval(TextView sendBoxInterval, int resId, WineClub option) {
        if (option == null || option.options == null || option.options.isEmpty()) {
            sendBoxInterval.setVisibility(View.GONE);
        } else {
            sendBoxInterval.setVisibility(View.VISIBLE);
            WineClubOptions wineOption = option.options.get(0);
            if (wineOption.sendBoxInterval != null) {
                String intervalText = sendBoxInterval.getContext().getResources().getString(resId, wineOption.bottleCount, wineOption.sendBoxInterval);
                sendBoxInterval.setText(intervalText);
            }
        }
    }

    /**
     * Both recyclers share one list, sorted in place, so the caller's list is reordered. The first
     * recycler gets a plain adapter. The second gets a selectable adapter whose
     * PriceSelectionHandler receives the listener, the first recycler, the medal and the shared
     * margin.
     */
    public static void setupPriceRecyclers(ViewGroup parentView, List<WineClubOptions> options, int selectedOptionIndex, PositionListener listener) {
        AtomicInteger medalViewLeftMargin = new AtomicInteger();
        RecyclerView maximumPriceRecycler = parentView.findViewById(R.id.maximum_price_recycler_view);
        RecyclerView maximumPriceRecyclerWhite = parentView.findViewById(R.id.selected_maximum_price_recycler_view);
        View medalView = parentView.findViewById(R.id.selected_max_price);
        View medalViewUnderline = parentView.findViewById(R.id.selected_max_price_underline);

        Collections.sort(options, priceComparator);
        maximumPriceRecycler.setAdapter(new MaxPriceAdapter(options, false, null));

        MaxPriceAdapter adapter = new MaxPriceAdapter(options, true, new PriceSelectionHandler(listener, maximumPriceRecycler, medalView, medalViewLeftMargin));
        // The given index replaces the adapter's default selection only when it differs. Both rows
        // are then notified so each redraws its selected state.
        int previousSelectedOption = adapter.selectedPosition;
        if (selectedOptionIndex != previousSelectedOption) {
            adapter.selectedPosition = selectedOptionIndex;
            adapter.notifyItemChanged(previousSelectedOption);
            adapter.notifyItemChanged(selectedOptionIndex);
        }

        maximumPriceRecyclerWhite.setAdapter(adapter);

        // The listener removes itself after its first call, so positioning runs once per setup
        // rather than on every layout pass.
        maximumPriceRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                positionSelectedPriceViews(options, selectedOptionIndex, medalViewLeftMargin, maximumPriceRecycler, medalView, medalViewUnderline, 0);
                maximumPriceRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sizes the medal from adapter position 1: its height is 1.15 times the recycler height and
     * its width is 1.3 times that item's width. A negative margin centres it, and the underline is
     * half the extra height. For example, a height of 100 and an item width of 200 give a 115 by
     * 260 medal, a margin of (200 - 260) / 2 = -30 and an underline of (115 - 100) / 2 = 7.
     */
    public static void positionSelectedPriceViews(List<WineClubOptions> options, int selectedOptionIndex, AtomicInteger medalViewLeftMargin, RecyclerView maximumPriceRecycler, View medalView, View medalViewUnderline, int numTries) {
        RecyclerView.ViewHolder firstItemHolder = maximumPriceRecycler.findViewHolderForAdapterPosition(1);
        int newMedalViewHeight = (int) (maximumPriceRecycler.getHeight() * 1.15);

        if (firstItemHolder == null) {
            // Item not laid out yet: try again later, a limited number of times
            if (numTries < 5) {
                // Retries through ItemRevealTask after 500 ms while numTries is below 5; after
                // that, the views keep their old size.
                maximumPriceRecycler.postDelayed(new ItemRevealTask(options, selectedOptionIndex, medalViewLeftMargin, maximumPriceRecycler, medalView, medalViewUnderline, numTries), 500);
            }

            return;
        }

        int newMedalViewWidth = (int) (firstItemHolder.itemView.getWidth() * 1.3);
        medalViewLeftMargin.set((firstItemHolder.itemView.getWidth() - newMedalViewWidth) / 2);
        ViewGroup.LayoutParams layoutParams = medalView.getLayoutParams();
        layoutParams.height = newMedalViewHeight;
        layoutParams.width = newMedalViewWidth;
        medalView.setLayoutParams(layoutParams);
        layoutParams = medalViewUnderline.getLayoutParams();
        layoutParams.height = (newMedalViewHeight - maximumPriceRecycler.getHeight()) / 2;
        medalViewUnderline.setLayoutParams(layoutParams);
        // Position 1 is the item just measured; any other index posts a TranslationRunnable to
        // move the medal there.
        if (selectedOptionIndex != 1) {
            maximumPriceRecycler.post(new TranslationRunnable(maximumPriceRecycler, medalView, selectedOptionIndex, medalViewLeftMargin, 1));
        }
    }

    /**
     * Reports the best percentage, such as "15%". Otherwise it reports the currency code (USD if
     * none) followed by the amount, with grouping and at most two decimals: 12.50 EUR gives
     * "EUR12.5" and 1234 gives "USD1,234". With no discount it reports "none".
     */
    public static void trackSignupDiscount(WineClub subscription) {
        String discountType = "none";
        DiscountSummary summary = computeDiscountSummary(subscription);
        if (summary.discountPercent > 0) {
            discountType = summary.discountPercent + "%";
        } else if (summary.discountAmount.compareTo(BigDecimal.ZERO) > 0) {
            NumberFormat numberFormatter = new DecimalFormat("###,###,###,###.##");
            final String currencyCode = summary.currency != null ? summary.currency.getCurrencyCode() : "USD";
            discountType = new StringBuilder(currencyCode)
            .append(numberFormatter.format(summary.discountAmount.floatValue()))
                    .toString();
        }

        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_DISCOUNT,
                "Club ID", subscription.id,
                "Type", "Signup",
                "Discount value", discountType,
                "Acquisition source", ClubPriceHelper.acquisitionSource.toString().toLowerCase()
        );
    }

    public interface PositionListener {
        void onPositionSelected(int index);
    }

    public interface ClubMarker {
    }

    /**
     * Starting values for computeDiscountSummary: no discount, no currency, and free shipping
     * until an option has a positive shipping cost.
     */
    public static final class DiscountSummary {
        public Currency currency = null;
        public boolean shippingFree = true;
        public BigDecimal discountAmount = BigDecimal.ZERO;
        public int discountPercent = 0;
    }
}
