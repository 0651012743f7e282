package com.soltator.marketsection.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.restmanager.jsonModels.Error;
import com.soltator.retrofit.SoltatorGoRestInterface;

import api.CountryCodeHelper;
import app.binders.BaseBinder;
import app.callbacks.ResultFinishCallback;
import app.callbacks.VoidCallback;
import app.dalrorel.AdapterHost;
import app.market.SubscriptionPresenter;
import checkout.StripeSetupHelper;
import checkout.ClubPriceHelper;
import checkout.WineClubLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wine club subscription management, opened with the club's id ("wine_club_id"): holds the club,
 * the user's subscription to it and the shipments of its last box, and lists the subscription's
 * sections in its recycler view.
 */
public class MarketSectionActivity extends BaseActivity implements SubscriptionPresenter.SubscriptionListener {
    public long clubId;
    public WineClub wineClub;
    public WineClubSubscriptionInfo subscriptionInfo;
    public Shipments shipments;
    public SoltatorGoRestInterface apiService;
    public RecyclerView recyclerView;
    /** Shown while a subscription change is sent; its callbacks dismiss it. */
    public LoadingDialog loadingDialog;
    /** The reason picked on the reasons screen for the change under way, its comment and details; cleared when a new one starts. */
    public String pendingReason;
    public String pendingReasonComment;
    public String pendingReasonDetails;
    /** The kind of change the reasons screen is asked about. */
    public ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType;
    /** Opens the preview of the subscription's next selection. */
    public ActivityResultLauncher<android.content.Intent> previewLauncher;
    /** The subscription's sections, shown in the recycler view once the subscription is loaded. */
    public SubscriptionPresenter subscriptionPresenter;
    /** Confirms the card of a payment issue with Stripe. */
    public StripeSetupHelper paymentHandler;
    /** The setup intent of the card being confirmed. */
    public WineClubPayment payment;
    /** The adapter of the screen's sections, once shown. */
    public SectionAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubId = getIntent().getLongExtra("wine_club_id", 0L);
        apiService = CountryCodeHelper.getRestInterface();
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        loadingDialog = new LoadingDialog(this);
        previewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A changed box: the subscription is fetched again.
            if (result.getResultCode() == RESULT_OK) {
                ExecutorService refetchExecutor = Executors.newSingleThreadExecutor();
                refetchExecutor.execute(new app.callbacks.SwitchTaskRunnable(this, 3));
                refetchExecutor.shutdown();
            }
        });
        paymentHandler = new StripeSetupHelper(this);
        // Opened for a club, the club and the user's subscription to it are looked up off the
        // main thread.
        if (getIntent().hasExtra("wine_club_id")) {
            loadingDialog.show();
            ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
            loaderExecutor.execute(new WineClubLoader(clubId, new ManagementRequestHolder()));
            loaderExecutor.shutdown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reason picked for a skip or a cancellation: the change is sent with it.
        if (requestCode == 9006 && resultCode == RESULT_OK && data != null) {
            WineClubReason reason = (WineClubReason) data.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
            pendingReason = reason.title;
            loadingDialog.show();
            if (ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP.equals(data.getSerializableExtra("WINE_CLUB_REASON_TYPE"))) {
                apiService.skipBox(subscriptionInfo.boxNext.id, reason).enqueue(new VoidCallback(this));
            } else {
                apiService.cancelWineClubSubscription(wineClub.id, subscriptionInfo.id, reason).enqueue(new ResultFinishCallback(this));
            }
        }
    }

    /** The shipments section is among the sections shown. */
    public boolean isShipmentsVisible() {
        return sectionAdapter != null && sectionAdapter.sections.contains(sectionAdapter.shipmentsBinder);
    }

    /** The screen's sections; shipmentsBinder shows the subscription's shipments. */
    public static class SectionAdapter extends AdapterHost {
        public BaseBinder<?> shipmentsBinder;
    }

    /** Ends the management flow when there is no active subscription: no sections are shown. */
    public void closeSubscriptionFlow() {
        loadingDialog.dismiss();
        subscriptionPresenter = null;
        recyclerView.setAdapter(null);
    }

    /** Opens the order of the subscription's last box. */
    public void openBox() {
        if (subscriptionInfo != null && subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.purchaseOrderId != null) {
            startActivity(new Intent(this, OrderHistoryDetailsActivity.class).putExtra("purchase_id", subscriptionInfo.boxPrevious.purchaseOrderId));
        }
    }

    /** The ready box's action: its order. */
    public void handleBoxAction() {
        openBox();
    }

    /** Whether the shipments of the last box are loaded. */
    public final boolean isReady() {
        return shipments != null;
    }

    /** A progress spinner that can turn into a sign that the change went through. */
    public static final class LoadingDialog extends Dialog {
        public LoadingDialog(Context context) {
            super(context);
            setContentView(new ProgressBar(context));
            setCancelable(false);
        }

        public void showSuccess() {
            TextView done = new TextView(getContext());
            done.setText(soltator.web.app.R.string.done);
            setContentView(done);
        }
    }

    /**
     * Receives the club and subscription lookup of the screen; a failed lookup takes the loading
     * dialog down and closes it.
     */
    public final class ManagementRequestHolder implements ClubPriceHelper.ClubMarker {
        public final MarketSectionActivity outer = MarketSectionActivity.this;

        public void onError(Error error) {
            outer.loadingDialog.dismiss();
            outer.supportFinishAfterTransition();
        }
    }
}
