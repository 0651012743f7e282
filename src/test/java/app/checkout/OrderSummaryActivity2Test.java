/*
 * Exercises the order summary screen one behaviour at a time. Each test opens it through open() on
 * a new US cart of two bottles, with a delivery address set as the finder would return it. Child
 * screens started for a result are built from the started intent, and their results are passed
 * back through receiveResult, since Robolectric launches none of them; payByCard is also used by
 * the address tests. Asynchronous work is awaited on the screen's fields, on the registry's cart
 * or on the latest dialog, and the after-hook drops the config singleton that tweak tests write
 * into.
 */
package app.checkout;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Status;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.support.AddressFormatRegistry;
import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * Reviewing and placing the order for one cart: its wines are listed, a row opening its wine; the card is offered (Google Pay, billing, is not
 * ready here); paying by card asks for the card and billing address on the card step, and the
 * placed order waits for its payment to be authorised on the payment page, which opens; its return link confirms it once paid. A promo code the backend
 * refuses shows its message; another carrier is put on the cart at once; adding the ice pack on
 * its info page puts it on the cart; a relay carrier's pickup point picked from the server's list
 * is put on the cart; delivery instructions, picked or typed, go with the order. A device in the
 * Netherlands is offered iDEAL too, which places the order for its payment page without the card step.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivity2Test {

    @Before
    public void setUp() throws Exception {
        // Every test signs in afresh, and the carts and orders it creates on the stub server
        // belong to that user.
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    @org.junit.After
    public void dropAppConfig() {
        app.support.AppConfig.instance = null;
    }

    private static OrderSummaryActivity2 open() throws Exception {
        // Two bottles at 25.0 each go on a us/CA cart; the row-text test reads the count, the name
        // and the year set here.
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Summary Red", "Summary Estate", "Napa", "us", 1, "2019");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 2, 77L, 25.0), "us", "CA", null, "Test").execute().body();
        // Stored before the screen is built, because the screen finds its cart in the local
        // registry by the id extra.
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity2.class)
                .putExtra("ARG_SHOPPING_CART_ID", cart.id);
        OrderSummaryActivity2 activity = Robolectric.buildActivity(OrderSummaryActivity2.class, intent).setup().get();
        await(() -> activity.addressFormat != null);   // the summary as shown: its address format loaded
        // The delivery address, as the address finder hands one back (CheckoutAddressTest).
        activity.addressInfo.address = new java.util.HashMap<>(java.util.Map.of("street", "1 Vine St", "zip", "94559", "country", "us"));
        return activity;
    }

    /**
     * Places the order with a card, as a person pays: the card step opened by "Place order" takes
     * a test card's number, expiry and CVC, and its Continue hands the card back to the summary.
     * Returns the card step as the summary started it.
     */
    static org.robolectric.shadows.ShadowActivity.IntentForResult payByCard(OrderSummaryActivity2 activity) throws Exception {
        // Place order starts the card step for a result.
        activity.placeOrderButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult step = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        BillingAddressActivity card = Robolectric.buildActivity(BillingAddressActivity.class, step.intent).setup().get();
        // The card step loads its address form asynchronously; the card fields are filled only
        // once the controller exists.
        await(() -> card.formController != null);
        card.binding.cardWidget.setCardNumber("4242424242424242");
        card.binding.cardWidget.setExpiryDate(12, 2030);
        card.binding.cardWidget.setCvcCode("123");
        // getCardParams stays null until the widget accepts the number, expiry and code together,
        // so Continue is pressed only after all three are valid.
        await(() -> card.binding.cardWidget.getCardParams() != null);
        card.findViewById(soltator.web.app.R.id.continue_button).performClick();
        // Handing the step's result to the summary is what lets it go on to place the order.
        Shadows.shadowOf(activity).receiveResult(step.intent, Shadows.shadowOf(card).getResultCode(), Shadows.shadowOf(card).getResultIntent());
        return step;
    }

    @Test
    public void anErrorsRetryStartsTheCheckoutAfresh() throws Exception {
        OrderSummaryActivity2 activity = open();
        // Puts the screen in the state of a checkout under way: a pending body and refresh
        // suppressed.
        activity.pendingBody = new com.soltator.jsonModels.PurchaseOrderBody();
        activity.refreshSuppressed.set(true);

        activity.showError("Payment not authorised");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(null, activity.pendingBody);
        assertFalse(activity.refreshSuppressed.get());
    }

    @Test
    public void aCartNoLongerHeldClosesTheSummaryWhenItRefreshes() throws Exception {
        OrderSummaryActivity2 activity = open();
        // An empty list leaves the screen's cart id with no match in the registry, which is how a
        // completed order looks to it.
        AddressFormatRegistry.storeCarts(new java.util.ArrayList<>());   // as after the order completed

        activity.refreshCart();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theActionBarsHelpWritesToSupport() throws Exception {
        OrderSummaryActivity2 activity = open();
        // Built only so its mailto data Uri can be compared with the one the help action starts.
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + activity.getString(soltator.web.app.R.string.feedback_email_address)));
        // A handler for SENDTO with the mailto scheme is registered first, so the help action's
        // intent has an activity to resolve to.
        installMailApp(activity);

        // The help entry is found by its visible text anywhere in the window, not by an id.
        android.view.View help = find(activity.getWindow().getDecorView(), activity.getString(soltator.web.app.R.string.help));
        help.performClick();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals(mail.getData(), started.getData());
    }

    /** A mail app on the device, which writes to mailto: addresses. */
    public static void installMailApp(android.app.Activity activity) {
        // The package and class names are arbitrary; what matters is the filter: SENDTO, the
        // default category and the mailto scheme.
        android.content.ComponentName mailApp = new android.content.ComponentName("mail.app", "mail.app.Compose");
        android.content.IntentFilter writes = new android.content.IntentFilter(Intent.ACTION_SENDTO);
        writes.addCategory(Intent.CATEGORY_DEFAULT);
        writes.addDataScheme("mailto");
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, writes);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingAsksOnceForFeedbackWhichGoesToSupport() throws Exception {
        OrderSummaryActivity2 activity = open();
        installMailApp(activity);

        // The first back shows the feedback question and leaves the screen open.
        activity.onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(soltator.web.app.R.string.checkout_feedback_message),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // The positive button starts the mail intent once the looper has run.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SENDTO, Shadows.shadowOf(activity).getNextStartedActivity().getAction());

        // Asked once: the next back leaves.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPriceChangedSinceTheSummaryIsConfirmedBeforeTheOrderGoes() throws Exception {
        java.util.Map<String, String> tweaks = new java.util.HashMap<>();
        // With this tweak set to 1, the screen checks the price before ordering and asks for
        // confirmation when it has changed.
        tweaks.put("price_change_regular_dialog_checkout", "1");
        app.support.AppConfig.getInstance().cache.saveTweaksOverride(tweaks);
        OrderSummaryActivity2 activity = open();
        // Another bottle goes in the cart elsewhere, e.g. on another device.
        CountryCodeHelper.getRestInterface().addItemToCart(new PostCartBody(activity.cart.items.get(0).vintage.getId(), 1, 77L, 25.0),
                "us", "CA", null, "Test").execute();

        payByCard(activity);
        // The price dialog comes asynchronously after the card step returns, and no order exists
        // until it is confirmed.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(soltator.web.app.R.string.checkout_price_changed_message),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, activity.purchaseOrder);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.purchaseOrder != null);

        // 2 from open() plus the 1 added here gives 3: the order goes out with the server's count.
        assertEquals(3, (int) activity.purchaseOrder.items.get(0).bottleCount);
    }

    /**
     * Searches depth-first from the given view for a shown TextView whose text equals the target,
     * and returns the first match in child order, or null.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // The loop condition also tests the type, so a view that is not a group ends the search at
        // that branch.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void placingTheOrderOpensItsPaymentPage() throws Exception {
        OrderSummaryActivity2 activity = open();
        // The default payment row is listed, and the wallet payment flag is false in this
        // environment.
        assertTrue(activity.itemsAdapter.items.contains(activity.defaultRow));
        assertFalse(activity.googlePayEnabled);

        // 1003 is the request code the summary starts the card step with.
        assertEquals(1003, payByCard(activity).requestCode);
        await(() -> activity.purchaseOrder != null);

        // The placed order waits on payment authorisation, and the screen opens its confirm URL as
        // a view intent.
        assertEquals(Status.Awaiting_Payment_Auth, activity.purchaseOrder.status);
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.purchaseOrder.pay_confirm_url, page.getDataString());

        // Back from the payment page: not authorised is told; once paid, the order is confirmed.
        Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vivinopayment2://payment"));
        // Clears the intents started so far, so the check at the end reads the confirmation screen
        // and not the payment page.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        activity.onNewIntent(back);
        // Before payment, returning through the link shows a dialog; after the stub marks the
        // order paid, the same link finishes the screen and starts the confirmation.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TestPayments.markOrderPaid(StubServer.shared(), activity.purchaseOrder.id);
        activity.onNewIntent(back);
        await(() -> activity.isFinishing());
        assertEquals(com.soltator.checkout.activities.OrderConfirmationActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPromoCodeShowsTheBackendsMessage() throws Exception {
        OrderSummaryActivity2 activity = open();

        // The backend refuses this code, and its message is shown as is in the dialog.
        activity.promoCodeView.promoCodeInput.setText("WINTER");
        activity.promoCodeView.applyPromoButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The code WINTER is not valid", message.getText().toString());
    }

    @Test
    public void anotherCarrierIsPutOnTheCart() throws Exception {
        OrderSummaryActivity2 activity = open();
        CarrierService express = new CarrierService();
        express.carrierServiceSystemId = "express";

        // The carrier is sent to the cart at once; the wait is on the registry's copy, and the
        // screen's own cart must then match it.
        activity.onCarrierSelected(express);
        await(() -> "express".equals(AddressFormatRegistry.getCart(activity.cartId).carrier_service_system_id));

        assertEquals("express", activity.cart.carrier_service_system_id);
    }

    @Test
    public void addingTheIcePackOnItsInfoPagePutsItOnTheCart() throws Exception {
        OrderSummaryActivity2 activity = open();

        activity.onIcePackInfoClicked();
        org.robolectric.shadows.ShadowActivity.IntentForResult info = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.IcePackInfoActivity page = Robolectric
                .buildActivity(com.soltator.checkout.activities.IcePackInfoActivity.class, info.intent).setup().get();
        page.findViewById(soltator.web.app.R.id.add_ice_pack).performClick();
        // Adding the ice pack on the info page returns a result that the summary applies to the
        // cart.
        Shadows.shadowOf(activity).receiveResult(info.intent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        await(() -> Boolean.TRUE.equals(AddressFormatRegistry.getCart(activity.cartId).ice_pack));

        assertEquals(Boolean.TRUE, activity.cart.ice_pack);
    }

    @Test
    public void aPickupPointPickedForARelayCarrierIsPutOnTheCart() throws Exception {
        OrderSummaryActivity2 activity = open();
        // The pickup point is registered under the relay carrier's id, made unique with the cart
        // id; the id it returns is the one that must end up on the cart.
        String point = StubServer.shared().addPickupLocation("relay-" + activity.cartId, "Corner Shop", 38.3, -122.3);
        CarrierService relay = new CarrierService();
        relay.carrierServiceSystemId = "relay-" + activity.cartId;
        relay.service_type = "relay";

        // With the relay service type, selecting the carrier starts the location picker for a
        // result.
        activity.onCarrierSelected(relay);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.LocationPickerActivity page = Robolectric
                .buildActivity(com.soltator.checkout.activities.LocationPickerActivity.class, picker.intent).setup().get();
        // The picker loads its locations asynchronously; the list is read from the first
        // fragment's view once they are there.
        await(() -> page.pickupLocations.getValue() != null);
        android.view.ViewGroup list = (android.view.ViewGroup) page.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("Corner Shop", ((android.widget.TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Shadows.shadowOf(activity).receiveResult(picker.intent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        await(() -> point.equals(AddressFormatRegistry.getCart(activity.cartId).pickup_location_id));

        assertEquals(relay.carrierServiceSystemId, activity.cart.carrier_service_system_id);
    }

    @Test
    public void requiredDeliveryInstructionsArePickedOnTheirScreen() throws Exception {
        OrderSummaryActivity2 activity = open();
        com.soltator.restmanager.vivinomodels.ShippingOptionsBackend shipping = new com.soltator.restmanager.vivinomodels.ShippingOptionsBackend();
        shipping.deliveryInstructions = new com.soltator.restmanager.vivinomodels.InstructionsBackend();
        // The instruction options carry a support value of 2 and one stored option; the sheet then
        // lists two rows, and the first is clicked.
        shipping.deliveryInstructions.support = 2;
        shipping.deliveryInstructions.stored = new com.soltator.restmanager.vivinomodels.OptionBackend();
        shipping.deliveryInstructions.stored.name = "Leave at the door";
        activity.cart.merchant = new com.soltator.restmanager.vivinomodels.MerchantBackend();
        activity.cart.merchant.shipping_options = shipping;

        // Clicking the field starts the bottom-sheet screen for a result rather than editing the
        // text in place.
        activity.reviewOrderController.instructionsField.getEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult sheet = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour page = Robolectric
                .buildActivity(com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour.class, sheet.intent).setup().get();
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        // The picked row's text lands both in the address info and in the field.
        Shadows.shadowOf(activity).receiveResult(sheet.intent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());

        assertEquals("Leave at the door", activity.addressInfo.deliveryInstructions);
        assertEquals("Leave at the door", activity.reviewOrderController.instructionsField.getText());
    }

    @Test
    public void theAddressAndInstructionsFieldsSayWhatGoesInThem() throws Exception {
        OrderSummaryActivity2 activity = open();

        assertEquals("Delivery address", activity.orderViews.addressInput.getHint().toString());
        assertEquals("Delivery instructions", activity.reviewOrderController.instructionsField.getHint().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "nl-rNL")
    public void onADeviceInTheNetherlandsIdealIsOfferedAndPaidOnItsPaymentPage() throws Exception {
        OrderSummaryActivity2 activity = open();
        androidx.recyclerview.widget.RecyclerView options = activity.findViewById(soltator.web.app.R.id.payment_options_recyclerview);
        // The second row of the payment options list is read as the extra option.
        android.widget.TextView ideal = (android.widget.TextView) options.getChildAt(1);
        assertEquals("iDEAL", ideal.getText().toString());

        ideal.performClick();
        // With that option selected, placing the order starts the order itself and then its
        // payment page, with no card step started for a result.
        activity.placeOrderButton.performClick();
        await(() -> activity.purchaseOrder != null);

        // No card step: the order waits for iDEAL on its payment page.
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.purchaseOrder.pay_confirm_url, page.getDataString());
    }

    @Test
    public void typedDeliveryInstructionsGoWithTheOrder() throws Exception {
        OrderSummaryActivity2 activity = open();

        // Text typed into the field is copied into the body passed to onPurchaseOrder.
        activity.reviewOrderController.instructionsField.getEditText().setText("Ring twice");
        com.soltator.jsonModels.PurchaseOrderBody body = new com.soltator.jsonModels.PurchaseOrderBody();
        body.shipping = new com.soltator.jsonModels.PurchaseOrderBody.Party();
        body.payment = new com.soltator.jsonModels.PurchaseOrderBody.Party();
        activity.onPurchaseOrder(body);

        assertEquals("Ring twice", body.shipping_instructions);
        // The order is placed; its answer comes before the next test.
        await(() -> activity.progressDialog == null);
    }

    @Test
    public void theCartsWinesAreListedAndARowOpensItsWine() throws Exception {
        OrderSummaryActivity2 activity = open();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(soltator.web.app.R.id.shipping_options_recyclerview);
        android.widget.TextView row = (android.widget.TextView) list.getChildAt(0);

        // The row reads the count, the name and the year: 2, the wine's name and 2019, all from
        // open().
        assertEquals("2 x Summary Red 2019", row.getText().toString());
        row.performClick();
        // The row starts the wine's details screen, with the vintage id as a long extra.
        Intent wine = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.activities.VintageDetailsActivity.class.getName(), wine.getComponent().getClassName());
        assertEquals((long) activity.cart.items.get(0).vintage.getId(), wine.getLongExtra("VINTAGE_ID", 0));
    }
}
