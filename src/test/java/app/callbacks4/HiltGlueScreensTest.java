/*
 * Checks that several screens built on BaseActivity get their injected members when they are
 * created. assertInjected is the shared check on the preferences and tracker fields. Each test
 * builds a screen and reads its injected flag, and some also verify data the screen takes from its
 * intent or from the local database.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.TwitterAuthorizeActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.activities.DalroRelQuestionnaireActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;

import android.content.Intent;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens whose Hilt bases are first-commit code get their members from the activity component. */
@RunWith(RobolectricTestRunner.class)
public class HiltGlueScreensTest {

    /**
     * Only non-null is checked, so this confirms that injection happened, not which instances were
     * supplied.
     */
    private static void assertInjected(BaseActivity activity) {
        assertNotNull(activity.preferences);
        assertNotNull(activity.tracker);
    }

    @Test
    public void compareTwitterAndVintageInfoScreensAreInjectedOnce() {
        // setup runs create, start and resume, so injection is already done when the assertions
        // run.
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class).setup().get();
        assertTrue(compare.injected);
        assertInjected(compare);

        TwitterAuthorizeActivity twitter = Robolectric.buildActivity(TwitterAuthorizeActivity.class).setup().get();
        assertTrue(twitter.injected);
        assertInjected(twitter);

        FetchVintageInfoActivity info = Robolectric.buildActivity(FetchVintageInfoActivity.class).setup().get();
        assertTrue(info.injected);
        assertInjected(info);
    }

    @Test
    public void grapePageShowsTheStoredGrapeOfItsObjectId() {
        // Clearing first keeps rows from other tests out. The grape gets a fixed id of 14 so the
        // intent's object_id extra can point at it.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        Grape grape = new Grape();
        grape.setId(14L);
        grape.setName("Nebbiolo");
        DatabaseHelper.getGrapeDao().insert(grape);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrapePageDetailActivity.class);
        // The id goes in as a long, and the assertion below expects the page to show the name
        // stored under that id.
        intent.putExtra("object_id", 14L);

        GrapePageDetailActivity page = Robolectric.buildActivity(GrapePageDetailActivity.class, intent).setup().get();

        assertTrue(page.injected);
        assertInjected(page);
        assertEquals("Nebbiolo", page.nameView.getText().toString());
    }

    @Test
    public void questionnaireIsInjectedAndReadsWhereItWasOpenedFrom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DalroRelQuestionnaireActivity.class);
        // The key contains a space exactly as written, and the screen's fromTasteProfile flag must
        // reflect this boolean extra.
        intent.putExtra("taste profile", true);
        DalroRelQuestionnaireActivity questionnaire =
                Robolectric.buildActivity(DalroRelQuestionnaireActivity.class, intent).setup().get();
        assertTrue(questionnaire.injected);
        assertInjected(questionnaire);
        assertTrue(questionnaire.fromTasteProfile);
    }
}
