package app.market.band;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.List;

import analytics.Analytics;
import app.binders.ActionClickListener;

/**
 * The merchandising campaigns placed in the market feed, one row each; a row's view shows its
 * campaign.
 */
public final class MerchandisingAdapter extends RecyclerView.Adapter<MerchandisingAdapter.MerchandisingHolder> {
    public final List<MerchandizingCampaign> campaigns;

    public MerchandisingAdapter(List<MerchandizingCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public MerchandisingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout view = new FrameLayout(parent.getContext());
        return new MerchandisingHolder(view, view);
    }

    @Override
    public void onBindViewHolder(MerchandisingHolder holder, int position) {
        bindCampaign(campaigns.get(position), holder.view);
        holder.campaignView.setOnClickListener(new ActionClickListener(8, this, campaigns.get(position), holder));
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /** Puts the campaign on its view. */
    public void bindCampaign(MerchandizingCampaign campaign, View view) {
        view.setTag(campaign);
    }

    /** Tracks the opening of the campaign shown in view. */
    public void openCampaign(MerchandizingCampaign campaign, View view) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Merchandising",
                "Action", "Open", "Campaign name", campaign.cmsCampaignName);
    }

    /** A campaign's row: view is the row, campaignView the campaign's own content. */
    public static final class MerchandisingHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final View campaignView;

        public MerchandisingHolder(View view, View campaignView) {
            super(view);
            this.view = view;
            this.campaignView = campaignView;
        }
    }
}
