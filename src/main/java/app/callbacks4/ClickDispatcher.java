package app.callbacks4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.binders.VintageDetailsLoader;
import app.market.RegionListAdapter;
import app.scanresults.ReviewViewHolder;
import app.support.VoucherTracker;
import app.support.WebNavigator;
import app.dalrorel.DialogActionListener;
import app.dalrorel.DialogCancelListener;
import app.dalrorel.PriceHeaderAdapter;
import app.vouchers.VoucherCodeAdapter;
import api.CountryCodeHelper;
import filters.FilterItem;
import navigation.WebNavigatorProvider;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FilterTabLayout;

import java.io.Serializable;
import java.util.ArrayList;

import soltator.web.app.R;

/**
 * Routes several unrelated clicks through one listener. mode picks the branch and fixes the
 * runtime types expected in context, item and extra. A wrong pairing fails with ClassCastException
 * on click, not at construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object context;
    public final Object item;
    public final Object extra;

    /**
     * The slots are stored uncast. Each case in onClick casts them to its own types.
     */
    public ClickDispatcher(int mode, Object context, Object item, Object extra) {
        this.mode = mode;
        this.context = context;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 to 6 falls through to the voucher branch.
        switch (mode) {
            case 0: {
                ReviewsByTasteActivity.ReviewAdapter adapter = (ReviewsByTasteActivity.ReviewAdapter) context;
                ReviewBackend backend = (ReviewBackend) item;
                ArrayList ratingMap = (ArrayList) extra;
                // The tapped review is recorded on the outer activity before the comment feed is
                // started for a result.
                adapter.outer.selectedReview = backend;
                Intent intent = new Intent(adapter.context, CommentFeedActivity.class);
                intent.putExtra("activity_id", backend.activity.id);
                intent.putExtra("color_map", ratingMap);
                adapter.outer.startActivityForResult(intent, 2004);
                break;
            }
            case 1: {
                MarketBand band = (MarketBand) context;
                ReviewViewHolder holder = (ReviewViewHolder) extra;
                ReviewBackend backend = (ReviewBackend) item;

                // Key/value pairs in order. The band position is always sent as null. The position
                // in band can be RecyclerView.NO_POSITION (-1) while the holder is not bound.
                Serializable[] eventParams = new Serializable[]{
                    "Band type", band.bandType,
                    "Action", "Tap on review",
                    "Position in band", holder.getAdapterPosition(),
                    "Position of the band", null,
                    "Layout", band.perfectBottlesLayout ? "Perfect Bottles" : "Labels"
                };
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, eventParams);

                Context ctx = holder.itemView.getContext();
                Long activityId = backend.activity.id;
                Intent navIntent = new Intent();
                // The target is set by class name string, so a rename of that activity is not
                // checked at compile time.
                navIntent.setClassName(ctx, "com.soltator.activities.CommentFeedActivity");
                navIntent.putExtra("activity_id", activityId);
                ctx.startActivity(navIntent);
                break;
            }
            case 2: {
                PriceHeaderAdapter adapter = (PriceHeaderAdapter) context;
                ViewGroup parent = (ViewGroup) item;
                PriceHeaderAdapter.SocialSwitchHolder holder = (PriceHeaderAdapter.SocialSwitchHolder) extra;

                AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());
                // The row at binding position 0 gets the remove_place text, every other row
                // remove_price.
                builder.setTitle(holder.getBindingAdapterPosition() == 0
                        ? R.string.remove_place : R.string.remove_price);
                builder.setPositiveButton(parent.getContext().getString(R.string.remove),
                        new DialogActionListener(0, adapter, holder));
                builder.setNegativeButton(parent.getContext().getString(R.string.cancel),
                        new DialogCancelListener(0));
                builder.show();
                break;
            }
            case 3: {
                VintageDetailsLoader loader = (VintageDetailsLoader) context;
                Vintage vintage = (Vintage) item;
                PriceAvailabilityBackend price = (PriceAvailabilityBackend) extra;
                loader.showPriceAvailability(vintage, price);
                break;
            }
            case 4: {
                CensusDialogFragment fragment = (CensusDialogFragment) context;
                FragmentActivity activity = (FragmentActivity) item;
                CensusSegmentConfig config = (CensusSegmentConfig) extra;

                // The census is postponed and the open is tracked even when the activity cannot
                // host the web view.
                CensusDialogFragment.postponeCensus(180);
                fragment.trackAction("open");
                // The survey page opens only for hosts that provide a WebNavigator. Three query
                // parameters are added before open.
                if (activity instanceof WebNavigatorProvider) {
                    WebNavigatorProvider nav = (WebNavigatorProvider) activity;
                    WebNavigator webNav = nav.getPresenter();
                    webNav.setUrl(config.injectedUserIdUrl());
                    webNav.addParameter("user_country", CountryCodeHelper.getCountryCode());
                    webNav.addParameter("user_group", fragment.group);
                    webNav.addParameter("client", "Android");
                    webNav.open();
                }
                // Dismissed on every path, whether or not the page was opened.
                fragment.dismiss();
                break;
            }
            case 5: {
                RegionListAdapter adapter = (RegionListAdapter) context;
                RecyclerView.ViewHolder holder = (RegionListAdapter.RegionViewHolder) item;
                ViewGroup parent = (ViewGroup) extra;
                // The item is looked up by the holder's position at click time, so it follows
                // inserts and removals since binding.
                RegionListAdapter.RegionItem regionItem = adapter.getItem(holder.getAdapterPosition());
                Intent intent = new Intent(parent.getContext(), RegionDetailActivity.class);
                intent.putExtra("object_id", regionItem.region.id);
                parent.getContext().startActivity(intent);
                break;
            }
            case 6: {
                FilterTabLayout.onTabClicked((FilterTabLayout) context, (FilterItem) item, (FilterTabLayout.IHelper) extra, v);
                break;
            }
            default: {
                VoucherCodeAdapter adapter = (VoucherCodeAdapter) context;
                VoucherCode code = (VoucherCode) item;
                VoucherCodeAdapter.VoucherCodeViewHolder holder = (VoucherCodeAdapter.VoucherCodeViewHolder) extra;

                adapter.tracker.onVoucherClicked(code, false);
                VoucherTracker.track(adapter.tracker, Analytics.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_ACTION,
                        code, "Click CTA", 8);

                // The holder is rebound only after both tracking calls have run.
                adapter.bindVoucher(holder, code);
                break;
            }
        }
    }

    /**
     * Fixes mode 1 and puts each argument in the slot that branch 1 reads: band in context, holder
     * in extra, review in item.
     */
    public ClickDispatcher(MarketBand band, ReviewViewHolder holder, ReviewBackend backend) {
        this.mode = 1;
        this.context = band;
        this.extra = holder;
        this.item = backend;
    }
}
