/*
 * Signs a user in, opens the questionnaire and runs a DispatchRunnable with one picked wine type
 * weighted 0.75, then polls StubServer until that user's wine preferences appear. The picks are
 * keyed by WineTypeOption, but the server side is checked keyed by the type's number.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.workers.WorkerTestSupport;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.preferences.WineTypeOption;
import app.tasks.DispatchRunnable;
import stubs.server.StubServer;

/**
 * The wine types picked in the taste questionnaire, each with its weight, are sent as the user's
 * wine preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class DalroRelQuestionnaireActivityTest {

    @Test
    public void pickedWineTypesAreSentWithTheirWeights() throws Exception {
        WorkerTestSupport.setUp();
        long userId = WorkerTestSupport.signIn().getId();
        DalroRelQuestionnaireActivity questionnaire =
                Robolectric.buildActivity(DalroRelQuestionnaireActivity.class).setup().get();
        Map<WineTypeOption, Float> picked = new LinkedHashMap<>();
        // LinkedHashMap keeps the picks in insertion order; here there is a single entry, RED at
        // 0.75.
        picked.put(new WineTypeOption(WineType.RED), 0.75f);

        new DispatchRunnable(27, questionnaire, picked).run();
        // Waits up to about 2 seconds (100 rounds of 20 ms) for the server to record any
        // preferences for this user.
        for (int i = 0; i < 100 && StubServer.shared().winePreferencesOf(userId).isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The key must be WineType.RED.number() and the value the same 0.75f, so both the type
        // translation and the weight are checked.
        assertEquals(Map.of(WineType.RED.number(), 0.75f), StubServer.shared().winePreferencesOf(userId));
    }
}
