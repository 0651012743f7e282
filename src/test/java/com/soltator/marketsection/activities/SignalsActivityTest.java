/*
 * Tests SignalsActivity, which takes the vintage id, wine id and card details from intent extras.
 * A positive click queues work that sends the signal; WorkerTestSupport.runQueuedWork drains it so
 * the stub server's per-user signal list and the EventBus event can be checked. The test instance
 * subscribes itself to the default EventBus in the first test only and unregisters before
 * asserting. The negative path is followed through the started-for-result intent and results fed
 * back by the shadow.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.WorkerTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.events.SignalSentEvent;
import app.market.band.SuperCardBand;
import app.signals.SignalRegistry;
import database.DatabaseHelper;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Saying yes to a suggested wine sends a positive signal with its price, records and announces
 * it under the card's uuid, and closes the screen; the screen refreshes its vintage from the
 * server, and saying no opens the negative signal screen (naming it), whose OK closes this one too.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalsActivityTest {
    /**
     * Events received while registered; JUnit makes a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<SignalSentEvent> sent = new ArrayList<>();

    @Subscribe
    public void onSignalSent(SignalSentEvent event) {
        sent.add(event);
    }

    @Test
    public void yesSendsAPositiveSignalWithThePriceAndCloses() throws Exception {
        WorkerTestSupport.setUp();
        long userId = WorkerTestSupport.signIn().getId();
        Vintage vintage = new Vintage();
        vintage.id = 601L;
        vintage.wine_id = 88L;
        DatabaseHelper.getVintageDao().insert(vintage);
        // Registered after the data setup and before the click, so only events from this click are
        // caught.
        EventBus.getDefault().register(this);

        Intent intent = new Intent(WorkerTestSupport.context(), SignalsActivity.class)
                .putExtra("VINTAGE_ID", 601L).putExtra("wine_id", 88L).putExtra("price_id", 9001L)
                .putExtra("UUID", "card-1").putExtra("BAND_TYPE", "Super card");
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
        activity.findViewById(R.id.positive).performClick();
        // Without draining the queued work the stub server would hold no signal yet.
        WorkerTestSupport.runQueuedWork();
        EventBus.getDefault().unregister(this);

        assertTrue(activity.isFinishing());
        List<JsonObject> signals = StubServer.shared().signalsOf(userId);
        assertEquals(1, signals.size());
        assertEquals("UWP_WINE_POS", signals.get(0).get("type_name").getAsString());
        // The signal's value is the wine id 88, not the vintage id 601, and the price id comes
        // from the "price_id" extra.
        assertEquals(88L, signals.get(0).get("value").getAsLong());
        assertEquals(9001L, signals.get(0).getAsJsonObject("parameters").get("price_id").getAsLong());
        assertEquals(1, sent.size());
        assertEquals("card-1", sent.get(0).uuid);
        // The registry keeps the signal under the card's uuid from the "UUID" extra.
        assertEquals("UWP_WINE_POS", SignalRegistry.getInstance().signals.get("card-1").name());
    }

    @Test
    public void aCardWithoutItsVintageOpensAndSendsTheSignal() throws Exception {
        WorkerTestSupport.setUp();
        long userId = WorkerTestSupport.signIn().getId();
        Vintage vintage = new Vintage();
        vintage.id = 602L;
        vintage.wine_id = 90L;
        DatabaseHelper.getVintageDao().insert(vintage);
        SuperCardBand.SuperCardModel card = new SuperCardBand.SuperCardModel();
        card.uuid = "card-3";

        // Here the card arrives only as a serialized SuperCardModel, with no UUID, price_id or
        // BAND_TYPE extras, and the signal is still sent with wine id 90.
        Intent intent = new Intent(WorkerTestSupport.context(), SignalsActivity.class)
                .putExtra("VINTAGE_ID", 602L).putExtra("wine_id", 90L).putExtra("super_card_model", card);
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
        activity.findViewById(R.id.positive).performClick();
        WorkerTestSupport.runQueuedWork();

        assertTrue(activity.isFinishing());
        List<JsonObject> signals = StubServer.shared().signalsOf(userId);
        assertEquals(1, signals.size());
        assertEquals(90L, signals.get(0).get("value").getAsLong());
    }

    @Test
    public void noOpensTheNegativeSignalScreenAndItsOkClosesThisOne() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Rioja Reserva", "Bodega A", "Rioja", "es", 1, "2016");

        Intent intent = new Intent(WorkerTestSupport.context(), SignalsActivity.class)
                .putExtra("VINTAGE_ID", vintage.id).putExtra("wine_id", 89L).putExtra("UUID", "card-2");
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
        // Polls, about two seconds at most, until the stored vintage has the name the screen's
        // refresh from the server writes; the negative screen's name below is built from it.
        for (int i = 0; i < 100 && DatabaseHelper.getVintageDao().load(vintage.id).getName() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        activity.findViewById(R.id.negative).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9003, started.requestCode);
        // Builds the negative screen from the captured intent to check what it was given: the wine
        // name plus vintage year, and the card's uuid.
        NegativeSignalActivity negative = Robolectric.buildActivity(NegativeSignalActivity.class, started.intent).setup().get();
        assertEquals("Rioja Reserva 2016", negative.nameView.getText().toString());
        assertEquals("card-2", negative.uuid);

        // A canceled result leaves this screen open; only RESULT_OK finishes it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
