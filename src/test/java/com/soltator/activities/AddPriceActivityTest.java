/*
 * Tests AddPriceActivity under Robolectric against the shared StubServer. Each test opens the
 * screen with an intent carrying a vintage id, or a local user-vintage id when editing. It then
 * drives the screen's views, calls save, and reads the result intent's price_id and
 * LOCAL_USER_VINTAGE_ID to load what was stored. setUp must run first: it resets state through
 * PriceTestSupport, signs in, registers a wine and vintage on the server, and inserts a local
 * Vintage under the same id so that one id serves both sides. Tests clear the DAO session before
 * loading, so entities are read back from the database and not from the session's cache.
 */
package com.soltator.activities;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.app.DatePickerDialog;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;


import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The price screen, opened for a vintage the user has not logged yet, against the stand-in server; its
 * limited-offer expiry date, where-bought place and currency pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPriceActivityTest {
    /**
     * The process-wide server instance, also used to check what the save sent.
     */
    private StubServer server;
    /**
     * Server id of the signed-in user, used to look up that user's vintages on the server.
     */
    private long userId;
    /**
     * Server id of the 2018 vintage, reused as the local Vintage's key so the screen's VINTAGE_ID
     * extra matches both sides.
     */
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        PriceTestSupport.setUp();
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        userId = user.getId();
        // The region and then the wine are created first because addVintage takes the wine's id,
        // and addWine takes the region's.
        vintageId = server.addVintage(server.addWine("Clos Prix", "Domaine Prix", server.addRegion("Rhone"), "fr", 1), "2018");

        // The local row carries only the id; the screen needs a local vintage to attach the new
        // user vintage to.
        Vintage vintage = new Vintage();
        vintage.id = vintageId;
        DatabaseHelper.getVintageDao().insert(vintage);
    }

    /** Taps the screen's add action, the menu item it inflated, and lets queued work run. */
    private static void save(AddPriceActivity activity) {
        // Idles first so work posted while the screen was set up, such as building the options
        // menu, has run before addMenuItem is checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.addMenuItem);
        activity.onOptionsItemSelected(activity.addMenuItem);
        // Five passes let work that the save posts, and work that work posts, run; the count is a
        // fixed bound, not a wait for completion.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void addingAPriceStoresItLocallyAndSendsItWithTheNewWine() {
        Intent intent = new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("VINTAGE_ID", vintageId);
        AddPriceActivity activity = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();
        // A new price starts at one bottle of 75 cl, which is what the stored price below must
        // carry.
        assertEquals("1", activity.quantityText.getText().toString());
        assertEquals("75 cl", activity.bottlesText.getText().toString());

        activity.priceEdit.setText("12.5");
        save(activity);
        // One more pass so that anything posted by the final save pass has also run before
        // finishing is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A default of -1 means a missing extra would load no row, and the assertions on the
        // loaded price would fail.
        long priceId = shadow.getResultIntent().getLongExtra("price_id", -1);
        long localUserVintageId = shadow.getResultIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", -1);

        // Clearing the session drops cached entities, so the loads below read what was really
        // written.
        DatabaseHelper.getDaoSession().clear();
        Price price = DatabaseHelper.getDaoSession().getPriceDao().load(priceId);
        assertEquals(12.5f, price.getAmount(), 0.001f);
        assertEquals(Integer.valueOf(1), price.getBottle_quantity());
        assertEquals("75 cl", price.getVolume().getName());
        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
        assertEquals(Long.valueOf(vintageId), userVintage.getVintage_id());
        assertEquals(Long.valueOf(priceId), userVintage.getLocal_price().getId());
        // Saving from a bare vintage also creates a label scan for the new user vintage.
        assertNotNull("a label scan is made for the picked vintage", userVintage.getLabelScan());

        // AddPriceWorker ran at once: the wine is now in the user's list on the server, priced.
        assertNotNull(userVintage.getId());
        // Exactly one entry for the user means the save sent a single user vintage to the server.
        List<JsonObject> onServer = server.userVintagesOf(userId);
        assertEquals(1, onServer.size());
        JsonObject sent = onServer.get(0).getAsJsonObject("price");
        assertEquals(12.5, sent.get("amount").getAsDouble(), 0.001);
        // Compares with whatever currency the screen showed by default, so the test holds whatever
        // default the screen picks.
        assertEquals(activity.currencyText.getText().toString(), sent.get("currency").getAsString());
    }

    @Test
    public void theQuantityDialogsBottlesAndSizeAreShownAndSaved() {
        Intent intent = new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("VINTAGE_ID", vintageId);
        AddPriceActivity activity = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();
        activity.findViewById(soltator.web.app.R.id.llFor_quantity).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DialogForQuantity")).getDialog();
        // The view with id 2 is one of the dialog's radio buttons, so its parent is the size
        // group.
        RadioGroup sizes = (RadioGroup) dialog.findViewById(2).getParent();
        // Selects the button with id 2, which the assertions below show as the 150 cl size.
        sizes.check(2);
        ((NumberPicker) ((ViewGroup) sizes.getParent()).getChildAt(0)).setValue(3);
        // The positive button applies both the bottle count and the size to the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", activity.quantityText.getText().toString());
        assertEquals("150 cl", activity.bottlesText.getText().toString());

        activity.priceEdit.setText("30");
        save(activity);
        DatabaseHelper.getDaoSession().clear();
        Price price = DatabaseHelper.getDaoSession().getPriceDao()
                .load(shadowOf(activity).getResultIntent().getLongExtra("price_id", -1));
        assertEquals(Integer.valueOf(3), price.getBottle_quantity());
        assertEquals("150 cl", price.getVolume().getName());
    }

    @Test
    public void anAmountThatIsNotANumberIsRefusedAndNothingIsStored() {
        Intent intent = new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("VINTAGE_ID", vintageId);
        AddPriceActivity activity = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();

        // A comma as the decimal mark does not parse, so the save is refused before anything is
        // written.
        activity.priceEdit.setText("12,50");
        save(activity);

        // The screen stays open and puts its error on the price field instead of closing.
        assertFalse(activity.isFinishing());
        assertNotNull(activity.priceEdit.getError());
        // Neither a price nor a user vintage row exists, so nothing was stored on the way to the
        // refusal.
        assertEquals(0, DatabaseHelper.getDaoSession().getPriceDao().count());
        assertEquals(0, DatabaseHelper.getUserVintageDao().count());
    }

    @Test
    public void anExistingPriceIsShownAndItsDeleteClearsItHereAndOnTheServer() {
        Intent first = new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("VINTAGE_ID", vintageId);
        // A first save creates the price and user vintage that the editing screen below opens.
        AddPriceActivity adding = Robolectric.buildActivity(AddPriceActivity.class, first).setup().get();
        adding.priceEdit.setText("20");
        save(adding);
        long localUserVintageId = shadowOf(adding).getResultIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", -1);
        DatabaseHelper.getDaoSession().clear();
        // The local user vintage now carries the server's id, set when the price was sent.
        long serverId = DatabaseHelper.getUserVintageDao().load(localUserVintageId).getId();

        // Opening by LOCAL_USER_VINTAGE_ID instead of VINTAGE_ID puts the screen in editing mode:
        // the stored price is filled in, the delete button shows, and the menu action reads save.
        Intent again = new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
        AddPriceActivity editing = Robolectric.buildActivity(AddPriceActivity.class, again).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("20", editing.priceEdit.getText().toString());
        assertEquals(android.view.View.VISIBLE, editing.deleteButton.getVisibility());
        assertEquals(editing.getString(soltator.web.app.R.string.save), editing.addMenuItem.getTitle().toString());

        editing.deleteButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(editing.isFinishing());
        // Deleting removes the price row itself.
        assertEquals(0, DatabaseHelper.getDaoSession().getPriceDao().count());
        DatabaseHelper.getDaoSession().clear();
        // The user vintage row stays; only its link to the local price is cleared.
        assertEquals(null, DatabaseHelper.getUserVintageDao().load(localUserVintageId).getLocal_price());
        // The server's copy of the user vintage no longer has a price field.
        assertFalse(server.userVintageOf(serverId).has("price"));
    }
    /**
     * Opens the screen for the set-up vintage, as a new price.
     */
    private AddPriceActivity open() {
        return Robolectric.buildActivity(AddPriceActivity.class, new Intent(PriceTestSupport.context(), AddPriceActivity.class)
                .putExtra("VINTAGE_ID", vintageId)).setup().get();
    }

    /** Hands what the screen the price screen started returns back to it, as the screen closes. */
    private static void returnFrom(AddPriceActivity activity, Activity picker) {
        // getNextStartedActivityForResult takes the queued intent off the queue, so this runs once
        // per picker; receiveResult delivers the picker's result code and intent to the price
        // screen's onActivityResult.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void theLimitedOffersPickedExpiryDateIsShownAndSaved() {
        AddPriceActivity activity = open();
        activity.expirationLayout.performClick();
        // The click opens a DatePickerDialog, which the shadow reports as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero; Calendar.MAY is the constant for May.
        picker.updateDate(2031, Calendar.MAY, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only checks that a date is shown, since its text format depends on the locale.
        assertFalse(activity.expirationText.getText().toString().isEmpty());
        // Turns the limited-offer switch on, so the saved price is a limited offer with the picked
        // expiry.
        activity.limitedOfferSwitch.performClick();

        activity.priceEdit.setText("18");
        save(activity);

        DatabaseHelper.getDaoSession().clear();
        // Reading the stored Date back through a Calendar in the default time zone yields the same
        // year, month and day that were picked.
        Calendar expires = Calendar.getInstance();
        expires.setTime(DatabaseHelper.getDaoSession().getPriceDao()
                .load(shadowOf(activity).getResultIntent().getLongExtra("price_id", -1)).getExpires_at());
        assertEquals(2031, expires.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, expires.get(Calendar.MONTH));
        assertEquals(9, expires.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void thePlacePickedFromTheWhereBoughtRowIsShownAndSavedWithThePrice() {
        Place shop = new Place();
        shop.name = "Quay wines";
        // The place is inserted before the screen opens so the places list shows it as its only
        // row.
        DatabaseHelper.getPlaceDao().insert(shop);
        AddPriceActivity activity = open();
        activity.boughtAtLayout.performClick();
        // Peeking leaves the intent queued, so returnFrom can still take it.
        Intent opened = shadowOf(activity).peekNextStartedActivityForResult().intent;
        ScannedAtActivity places = Robolectric.buildActivity(ScannedAtActivity.class, opened).setup().get();
        // The places screen's list is the first child of its content view; clicking row 0 picks
        // the shop and sets the screen's result.
        shadowOf((ListView) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        returnFrom(activity, places);
        assertEquals("Quay wines", activity.placeText.getText().toString());

        activity.priceEdit.setText("22");
        save(activity);

        DatabaseHelper.getDaoSession().clear();
        assertEquals("Quay wines", DatabaseHelper.getDaoSession().getPriceDao()
                .load(shadowOf(activity).getResultIntent().getLongExtra("price_id", -1)).getLocal_location().getName());
    }

    @Test
    public void theCurrencyPickedComesBackShownRememberedAndSaved() {
        // A EUR currency row is stored before the screen opens so the currency list can offer it.
        DatabaseHelper.getDaoSession().getDbCurrencyDao().insert(new DbCurrency(null, java.util.Currency.getInstance("EUR")));
        AddPriceActivity activity = open();
        activity.currencyText.performClick();
        // Builds the currency screen from the intent the price screen started, left queued for
        // returnFrom.
        SelectCurrencyActivity currencies = Robolectric.buildActivity(SelectCurrencyActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        // Clicks the row at position 1, which the assertion below shows to be EUR.
        currencies.currencyList.performItemClick(null, 1, 1);
        returnFrom(activity, currencies);
        assertEquals("EUR", activity.currencyText.getText().toString());

        activity.priceEdit.setText("15");
        save(activity);

        // Saving writes the picked currency code to pref_key_currency, so the next price can start
        // with it.
        assertEquals("EUR", activity.preferences.getString("pref_key_currency", null));
        DatabaseHelper.getDaoSession().clear();
        assertEquals("EUR", DatabaseHelper.getDaoSession().getPriceDao()
                .load(shadowOf(activity).getResultIntent().getLongExtra("price_id", -1)).getCurrency().getCurrencyCode());
    }
}
