/*
 * Shows the screen that confirms a placed order. onCreate reads the order, cart and address data
 * from the launching intent. If the cart's id differs from the shopping-cart id, it sends the user
 * to the main screen with order history on top instead. Otherwise it fills in the order text and
 * hands the delivery, pickup and merchant sections to their controllers. OpenProfileEvent arrives
 * through EventBus only between onStart and onStop, and opens the event's URL in a web view
 * through the launcher registered in onCreate. A background task decides whether to reveal the
 * email subscription block.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.a1_2;
import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.FetchUserSegmentsWorker;

import address.AddressIntentData;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import app.binders.ClickDispatcher;
import app.checkout.SupportLinkListener;
import app.checkout.ViewClickListener;
import app.compat.CallbackDispatcher;

import checkout.MerchantSectionController;
import checkout.ReviewOrderController;

import databinding.OrderConfirmationBinding;

import events.OpenProfileEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pickup.LocalPickupPresenter;

import runnables.OrderRunnable;

import app.support.AddressFormatRegistry;
import app.support.AppConfig;
import app.support.DealsSubscriptionHelper;
import app.support.ImageLoader;
import util.OrderImageCallback;

public class OrderConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public CartBackend cartBackend;
    public OrderConfirmationBinding binding;
    public PurchaseOrderFull purchaseOrder;
    public AddressIntentData addressIntentData;
    public AddressFormat addressFormat;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Built in onCreate only on the matching-cart path, so it stays null when the screen finishes
     * early.
     */
    public ReviewOrderController checkoutPresenter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OrderConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered during onCreate because the Activity Result API requires registration before
        // the activity is started; onEvent later launches through this launcher.
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 17));
        ConnectedWorker.enqueueUnique("queue_user_segments", new Data.Builder().putLong("user_id", CoreApplication.getUserId()).build(), FetchUserSegmentsWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);
        // Stays -1 when the intent has no extras, but then purchaseOrder is also null and the
        // screen finishes below.
        long orderId = -1L;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            purchaseOrder = (PurchaseOrderFull) extras.getSerializable("purchase_order_full");
            orderId = extras.getLong("ARG_SHOPPING_CART_ID");
            if (getIntent().hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                addressIntentData = (AddressIntentData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            } else {
                addressIntentData = new AddressIntentData();
            }
            if (getIntent().hasExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE")) {
                addressFormat = (AddressFormat) getIntent().getSerializableExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
            } else {
                addressFormat = new AddressFormat();
            }
        }

        // The else branch is what keeps a finishing screen from touching the null order, since
        // supportFinishAfterTransition does not return.
        if (purchaseOrder == null) {
            supportFinishAfterTransition();
        } else {
            // Records the creation time of the most recently confirmed order.
            preferences.edit().putLong("LAST_ORDER_CREATED_AT_IN_MILLIS",
                    purchaseOrder.created_at.getTime()).apply();
            if (getIntent().hasExtra("ARG_CART_BACKEND")) {
                cartBackend = (CartBackend) getIntent().getSerializableExtra("ARG_CART_BACKEND");
            } else {
                // Falls back to a lookup by the cart id when the caller did not pass the cart. A cart
                // no longer kept (its order was shown before) is an empty one, which does not match.
                CartBackend kept = AddressFormatRegistry.getCart(orderId);
                cartBackend = kept != null ? kept : new CartBackend();
            }
            // The cart does not match this order: restart on the main screen with the order history on top.
            if (cartBackend.id != orderId) {
                Intent mainActivityIntent = new Intent();
                mainActivityIntent.setClassName(this, "com.soltator.activities.MainActivity");
                // Clearing the task makes the main screen the root, so backing out of order
                // history returns there rather than to this screen.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent orderHistoryActivityIntent = new Intent();
                orderHistoryActivityIntent.setClassName(this, "com.soltator.marketsection.activities.OrderHistoryActivity");
                startActivities(new Intent[]{mainActivityIntent, orderHistoryActivityIntent});
                supportFinishAfterTransition();
                return;
            }

            binding.confettiContainer.post(new OrderRunnable(this, 19));
            // Marked only after the id check passes, so only a matching cart is ever marked.
            AddressFormatRegistry.markOrderViewed(orderId);

            View cartSummaryView = findViewById(R.id.cart_summary);
            ImageLoader.Builder builder = new ImageLoader.Builder(this, cartSummaryView);
            // Disables caching, cross-fade and placeholder before load is called, so the summary
            // image is drawn without them.
            builder.useMemoryCache = false;
            builder.useDiskCache = false;
            builder.crossFade = false;
            builder.showPlaceholder = false;
            // A failure while loading the summary image is reported to Crashlytics and does not
            // stop the rest of the screen from being set up.
            try {
                builder.load(new OrderImageCallback(builder, cartBackend, purchaseOrder), true, false);
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            binding.orderNumber.setText(Html.fromHtml(getString(R.string.your_order_number_is_bold, purchaseOrder.id)));
            binding.email.setText(Html.fromHtml(getString(R.string.your_will_receive_an_email_order_confirmation, purchaseOrder.shipping.email)));

            binding.contact.addMultiOnTextClickedListener(new SupportLinkListener(this));
            binding.contact.setText(R.string.if_you_have_any_questions_support);

            // The total bottle count is passed twice: once to pick the plural form and once as the
            // format argument. For example, items with 2 and 3 bottles give 5 for both. A null
            // item list counts as 0.
            binding.addCellarTitle.setText(getResources().getQuantityString(R.plurals.order_confirmation_add_cellar_title,
                    purchaseOrder.items == null ? 0 : purchaseOrder.items.stream().mapToInt(value -> value.bottleCount).sum(),
                    purchaseOrder.items == null ? 0 : purchaseOrder.items.stream().mapToInt(value -> value.bottleCount).sum()));

            binding.addCellar.setOnClickListener(new ClickDispatcher(this, 7));

            binding.returnProfile.setOnClickListener(new ViewClickListener(this, 1));

            View bandOffersSubscribeLayout = findViewById(R.id.band_offers_subscribe);
            new BandOffersSubscribeTask(bandOffersSubscribeLayout, purchaseOrder).execute();

            new LocalPickupPresenter(cartBackend, findViewById(com.soltator.checkout.R.id.content_local_pickup));

            checkoutPresenter = new ReviewOrderController(this, cartBackend.shipping_country, cartBackend.currency.getCurrencyCode(), cartBackend, null, addressFormat, findViewById(com.soltator.checkout.R.id.content_delivery_payment), addressIntentData, null, false, AppConfig.getInstance());
            // Set after construction because the constructor has no order-id parameter.
            checkoutPresenter.orderId = purchaseOrder.id;
            boolean addressChangeLinkOn = "on".equals(analysis.getString("address_change_link"));
            // The address link needs both the remote "address_change_link" flag set to "on" and
            // the order's own permission. The show event, however, is tracked whenever the flag is
            // on, even if this order cannot be updated.
            checkoutPresenter.canUpdateAddress = addressChangeLinkOn && purchaseOrder.can_update_shipping_address;
            if (addressChangeLinkOn) {
                Analytics.getInstance().track(AnalyticsEvent.ORDER_CONFIRMATION_LINK_SHOW, "source", "order_confirmation");
            }
            checkoutPresenter.hideDeliveryInstructions = getIntent().getBooleanExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", false);
            // Disabled after all of its fields are set.
            checkoutPresenter.setEnabled(false);

            new MerchantSectionController(this, cartBackend, findViewById(com.soltator.checkout.R.id.content_merchant_section)).bind();

            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The single-thread executor runs this one task; shutdown lets the queued task finish
            // and then releases the thread.
            executor.execute(new a1_2(this, 28));
            executor.shutdown();
        }
    }

    @Subscribe
    public void onEvent(OpenProfileEvent event) {
        // The web view is asked to set RESULT_OK when it finishes; that result comes back through
        // the callback given to resultLauncher.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", event.url);
        intent.putExtra("set_result_ok_on_finish", true);

        resultLauncher.launch(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so onEvent runs only while
        // the screen is started, and the subscriber is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, and holds the view only weakly, so the background check does not keep a finished
     * screen in memory.
     */
    public static final class BandOffersSubscribeTask extends AsyncTask<Void, Void, Boolean> {
        public final DealsSubscriptionHelper tracker = new DealsSubscriptionHelper("Order-confirmation-subscribe", null, null, null);
        public final WeakReference<View> viewRef;
        public final PurchaseOrderFull purchaseOrder;

        public BandOffersSubscribeTask(View view, PurchaseOrderFull purchaseOrderFull) {
            this.viewRef = new WeakReference<>(view);
            purchaseOrder = purchaseOrderFull;
        }

        @Override
        public final Boolean doInBackground(Void... v) {
            // Runs off the main thread; the result decides in onPostExecute whether the
            // subscription block is shown.
            return tracker.isEmailDeliveryOff(0);
        }

        @Override
        public final void onPostExecute(final Boolean emailDeliveryOff) {
            View view = this.viewRef.get();
            // Nothing is shown if delivery is on or if the view has already been collected.
            if (emailDeliveryOff && view != null) {
                // Prefills the input with the order's shipping email when the order and its
                // shipping data exist, and with null otherwise.
                tracker.savedEmail = purchaseOrder != null && purchaseOrder.shipping != null ? purchaseOrder.shipping.email : null;
                TextInputLayoutWithEditText email = view.findViewById(R.id.user_email);
                Button subscribeButton = view.findViewById(R.id.subscribe_button);
                View confirmation = view.findViewById(R.id.confirmation);
                tracker.setupEmailInput(confirmation, subscribeButton, email);
                // The block is revealed only after its input, button and confirmation views are
                // wired up.
                AnimationUtils.showView(view);
            }
        }
    }
}
