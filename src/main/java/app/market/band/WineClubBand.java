/*
 * Decides whether to show a wine club banner and supplies its card. loadItems goes on only when
 * the stored club position is positive, club entry points are set to 1 and the device is online.
 * It then fetches the country's clubs, keeps the first, stores its id and default bottle count in
 * preferences, fetches the user's subscriptions and checks the first one that belongs to that
 * club. The club is delivered as the band's item unless that subscription's status is something
 * other than inactive; an empty club list clears the stored club preferences. The view holder
 * binds discount, shipping and delivery text from the club and attaches a video listener to its
 * texture view.
 */
package app.market.band;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import api.CountryCodeHelper;
import checkout.ClubPriceHelper;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import market.BandClickListener;
import market.BaseBandAdapter;
import app.suggestions.SuggestionType;
import app.support.AppUtils;

import java.io.IOException;
import java.util.List;

public final class WineClubBand extends BaseBandAdapter {

    public static final int DEFAULT_INDEX = 0;

    public MediaPlayer mediaPlayer;

    public final FragmentActivity activity;
    /**
     * Set before any check, so it is true after every call to loadItems, including calls that end
     * in onError.
     */
    public boolean loaded;

    public WineClubBand(WineListAdapter wineListAdapter, FragmentActivity activity) {
        super(wineListAdapter);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.WINE_CLUB_BANNER;
    }

    @Override
    public final synchronized void loadItems(@NonNull ResultCallback resultCallback) throws IOException {
        loaded = true;

        // index is only tested for being positive; 0 hides the band whatever the other conditions
        // are.
        int index = repository.getInteger(0, "wine_club_position");
        if (index > 0
                && repository.getInteger(0, "wine_club_entry_points") == 1
                && AppUtils.isNetworkConnected()) {
            // All three Retrofit calls below use blocking execute(), so this method must run off
            // the main thread. synchronized stops two loads on the same band from interleaving
            // their preference writes.
            retrofit2.Response wineClubResponse = CountryCodeHelper.getRestInterface().getWineClubs(
                    CountryCodeHelper.getCountryCode(),
                    ClubPriceHelper.acquisitionSource).execute();
            if (wineClubResponse.isSuccessful()) {
                List<WineClub> wineClubs = (List<WineClub>) wineClubResponse.body();
                if (wineClubs != null && !wineClubs.isEmpty()) {
                    // Only the first club in the response is considered; any further clubs are
                    // ignored.
                    WineClub wineClub = wineClubs.get(0);
                    // Each preference gets its own editor and is applied asynchronously.
                    CoreApplication.instance.getPreferences().edit().putLong("AVAILABLE_WINE_CLUB_ID", wineClub.id).apply();
                    CoreApplication.instance.getPreferences().edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT",
                            ClubPriceHelper.getDefaultBottleCount(wineClub)).apply();

                    retrofit2.Response subscriptionResponse =
                            CountryCodeHelper.getRestInterface().getWineClubUserSubscriptions().execute();

                    if (subscriptionResponse.isSuccessful()) {
                        List<WineClubSubscription> subscriptions = (List<WineClubSubscription>) subscriptionResponse.body();
                        // Computed from the whole subscription list, separately from the per-club
                        // check below, so this flag can differ from hasSubscription.
                        CoreApplication.instance.getPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED",
                                ClubPriceHelper.hasActiveSubscription(subscriptions)).apply();

                        // Stays false when there are no subscriptions, none matches the club, or
                        // the info request fails; in each of those cases the banner is shown.
                        boolean hasSubscription = false;

                        if (subscriptions != null && !subscriptions.isEmpty()) {
                            // only the first subscription of this club is checked
                            for (WineClubSubscription wineClubSubscription : subscriptions) {
                                if (wineClub.id != wineClubSubscription.wineClubId) {
                                    continue;
                                }
                                retrofit2.Response r = CountryCodeHelper.getRestInterface().getSubscriptionInfo(
                                        wineClub.id,
                                        wineClubSubscription.id).execute();
                                if (r.isSuccessful()) {
                                    WineClubSubscriptionInfo subscriptionInfo = (WineClubSubscriptionInfo) r.body();
                                    // Any status other than INACTIVE counts as a subscription and
                                    // hides the banner; an active status, for example, leads to
                                    // onError below.
                                    hasSubscription = !SubscriptionStatus.INACTIVE.equals(subscriptionInfo.status);
                                }
                                break;
                            }
                        }

                        if (hasSubscription) {
                            resultCallback.onError();
                        } else {
                            Analytics.getInstance().track(
                                    Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                                    "Band type", "Wine club banner",
                                    "Club ID", wineClub.id);
                            // The show event and signup discount tracking fire during loading,
                            // before any view exists.
                            ClubPriceHelper.trackSignupDiscount(wineClub);
                            resultCallback.onLoaded(wineClub);
                        }
                    } else {
                        resultCallback.onError();
                    }
                } else {

                    // With no club to advertise, all three stored wine club keys are removed
                    // before the error is reported.
                    SharedPreferences.Editor preferences = CoreApplication.instance.getPreferences().edit();
                    preferences.remove("AVAILABLE_WINE_CLUB_ID").apply();
                    preferences.remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply();
                    preferences.remove("WINE_CLUB_SUBSCRIBED").apply();

                    resultCallback.onError();
                }
            } else {
                resultCallback.onError();
            }
        } else {
            resultCallback.onError();
        }
    }

    @Override
    public final void onBind(@NonNull RecyclerView.ViewHolder holder, int position) {
        WineClubViewHolder wineClubHolder = (WineClubViewHolder) holder;
        // Reads the club from item 0, the single item that loadItems delivers.
        WineClub wineClub = (WineClub) getItem(0);


        // These text views come from findViewById in the holder and are null when the layout lacks
        // the matching id.
        ClubPriceHelper.bindDiscountViews(wineClub, wineClubHolder.discountText, wineClubHolder.shippingIncludedText);
        ClubPriceHelper.bindSendBoxInterval(wineClubHolder.deliverySkipText,
                R.string.six_bottles_every_six_weeks_skip_cancel,
                wineClub);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final WineClubViewHolder wineClubHolder = new WineClubViewHolder(
                inflateCard(parent, R.layout.wine_club_banner));

        // The video listener receives both the band and the holder, so it can reach the band's
        // state and the holder's views.
        wineClubHolder.videoView.setSurfaceTextureListener(new WineClubVideoListener(this, wineClubHolder));
        wineClubHolder.learnMoreButton.setOnClickListener(new LearnMoreClickListener(this, 1));
        // Made visible here whatever its default in the layout.
        wineClubHolder.previewFirstBox.setVisibility(View.VISIBLE);
        wineClubHolder.previewFirstBox.setOnClickListener(new BandClickListener(this, 6));
        return wineClubHolder;
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "Wine club banner";
    }

    public static final class WineClubViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        public final TextureView videoView;
        @Nullable
        public final View learnMoreButton;
        @Nullable
        public final View previewFirstBox;
        @Nullable
        public final TextView discountText;
        @Nullable
        public final TextView shippingIncludedText;
        @Nullable
        public final TextView deliverySkipText;

        public WineClubViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video);
            learnMoreButton = itemView.findViewById(R.id.learn_more);
            previewFirstBox = itemView.findViewById(R.id.preview_first_box);
            discountText = itemView.findViewById(R.id.discount_text);
            shippingIncludedText = itemView.findViewById(R.id.shipping_included_text);
            deliverySkipText = itemView.findViewById(R.id.delivery_and_skip_text);
        }

    }

}
