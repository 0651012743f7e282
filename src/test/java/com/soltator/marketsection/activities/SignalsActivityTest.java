package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.events.SignalSentEvent;
import app.signals.SignalRegistry;
import database.DatabaseHelper;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Saying yes to a suggested wine sends a positive signal with its price, records and announces
 * it under the card's uuid, and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalsActivityTest {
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
        EventBus.getDefault().register(this);

        Intent intent = new Intent(WorkerTestSupport.context(), SignalsActivity.class)
                .putExtra("VINTAGE_ID", 601L).putExtra("wine_id", 88L).putExtra("price_id", 9001L)
                .putExtra("UUID", "card-1").putExtra("BAND_TYPE", "Super card");
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
        activity.findViewById(R.id.positive).performClick();
        WorkerTestSupport.runQueuedWork();
        EventBus.getDefault().unregister(this);

        assertTrue(activity.isFinishing());
        List<JsonObject> signals = StubServer.shared().signalsOf(userId);
        assertEquals(1, signals.size());
        assertEquals("UWP_WINE_POS", signals.get(0).get("type_name").getAsString());
        assertEquals(88L, signals.get(0).get("value").getAsLong());
        assertEquals(9001L, signals.get(0).getAsJsonObject("parameters").get("price_id").getAsLong());
        assertEquals(1, sent.size());
        assertEquals("card-1", sent.get(0).uuid);
        assertEquals("UWP_WINE_POS", SignalRegistry.getInstance().signals.get("card-1").name());
    }
}
