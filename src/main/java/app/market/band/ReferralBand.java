/*
 * Shows a referral-program banner card in the market feed when remote configuration enables the
 * program and the country code is not "se". loadItems decides visibility without a network call.
 * onCreateViewHolder inflates the card, wires its button and logs the show event. onBind fills in
 * the message with the friend referral percentage from configuration.
 */
package app.market.band;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import api.CountryCodeHelper;
import com.soltator.marketsection.R;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import market.BandClickListener;
import market.BaseBandAdapter;
import app.suggestions.SuggestionType;
import app.support.AppConfig;

import java.io.IOException;

/**
 * Referral program banner shown in the market feed.
 */
public final class ReferralBand extends BaseBandAdapter {

    public static final int DEFAULT_INDEX = 0;

    public final Activity activity;

    /**
     * Set at the start of every load, so it is true after loadItems runs whether the banner was
     * accepted or rejected.
     */
    public boolean loaded;

    public ReferralBand(WineListAdapter wineListAdapter, Activity activity) {
        super(wineListAdapter);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.REFERRAL_BANNER;
    }

    @Override
    public final void loadItems(@NonNull ResultCallback resultCallback) throws IOException {
        loaded = true;
        // A config value of 0 or below turns the banner off. The country test uses equals, so it
        // compares the exact string, including case.
        if (AppConfig.getInstance().getLong("referral_program") > 0 && !"se".equals(CountryCodeHelper.getCountryCode())) {
            // The delivered item is a placeholder object; onBind reads nothing from it and takes
            // all of its text from configuration.
            resultCallback.onLoaded(new Object());
        } else {
            resultCallback.onError();
        }
    }

    @Override
    public final void onBind(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReferralViewHolder referralViewHolder = (ReferralViewHolder) holder;
        try {
            // Any exception while reading the configuration or formatting the string is caught,
            // and the message keeps whatever text the layout already had.
            referralViewHolder.messageText.setText(activity.getString(R.string.refer_a_friend_banner_message, AppConfig.getInstance().getLong("referral_percent_friend")));
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        ReferralViewHolder referralViewHolder = new ReferralViewHolder(
                inflateCard(parent, R.layout.binder_referral_banner));
        referralViewHolder.actionButton.setOnClickListener(new BandClickListener(this, 5));
        // Logged each time a holder is created, with the band's resolved position.
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", "Referral program",
                "Position of the band", resolveIndex());
        return referralViewHolder;
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "Referral program";
    }

    public static final class ReferralViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;
        public Button actionButton;

        public ReferralViewHolder(View v) {
            super(v);
            messageText = itemView.findViewById(R.id.message);
            actionButton = itemView.findViewById(R.id.action);
        }

    }

}
