/*
 * Drives the taste card end to end on a real VintageDetailsActivity under Robolectric. The test
 * puts one vintage on the stub server, with the signed-in user's copy of it, and mirrors both in
 * the local database. It opens the page, injects a taste structure and binds the card by hand. The
 * edit button opens the structure sheet; moving its first slider and pressing done queues work
 * that posts the values, which the test runs before checking the server and the page's tasteHost
 * state. The pick helper then drives the card's popup menu by item title, so the test does not
 * depend on the menu's order.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The wine page's taste card: its edit button opens the structure sheet, which sends the user's values; then the card's
 * action menu switches between the average and the user's input, and deletes the input.
 */
@RunWith(RobolectricTestRunner.class)
public class TasteCharacteristicsCardTest {

    @Test
    public void editingTheStructureSendsTheUsersValuesWhichTheCardsMenuSwitchesAndDeletes() throws Exception {
        // Sets up the shared worker test support before any server or database data is added; the
        // later signIn and runQueuedWork calls go through the same support.
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long vintageId = server.addVintage(server.addWine("Dune Red", "Dune Estate", server.addRegion("Dune"), "es", 1L), "2016");
        long userVintageId = server.addUserVintage(WorkerTestSupport.signIn().getId(), vintageId);
        // The local rows reuse the ids the stub server returned, so the page can match local data
        // to server data.
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.wine_id = 1L;
        DatabaseHelper.getVintageDao().insert(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setId(userVintageId);
        userVintage.setVintage_id(vintageId);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class);
        // getLocal_id is read after the insert, so it holds the key the DAO assigned to the user
        // vintage.
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // Polls at most 250 times, 20 ms apart (about 5 seconds), until the page has built its log
        // adapter. Each pass idles the main looper so that posted callbacks run. If loading never
        // finishes, the loop ends quietly and the later steps fail instead.
        for (int i = 0; i < 250 && page.logAdapter == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A structure with intensity 4 and tannin 3 is put into the dashboards section.
        // bindSections then rebuilds the sections so the taste binder sees it.
        TasteCharacteristics taste = new TasteCharacteristics();
        taste.structure = new TasteCharacteristics.Structure();
        taste.structure.intensity = 4f;
        taste.structure.tannin = 3f;
        page.sectionAdapter.dashboardsSection.tasteCharacteristics = taste;
        page.bindSections(page.sections);

        TasteCharacteristicsBinder card = page.tasteCharacteristicsBinder;
        // The holder is created against a detached FrameLayout and bound at position 0, just as a
        // list would bind it.
        TasteCharacteristicsBinder.TasteSummaryHolder holder =
                (TasteCharacteristicsBinder.TasteSummaryHolder) card.onCreateViewHolder(new FrameLayout(page));
        card.onBindViewHolder(holder, 0);
        // No user input has been sent yet, so the card offers the edit button.
        assertEquals(View.VISIBLE, holder.editButton.getVisibility());
        holder.editButton.performClick();
        // Idling lets the fragment transaction commit, so the sheet can be found by its tag.
        ShadowLooper.idleMainLooper();
        TasteCharacteristicsStructureFeedbackFragment sheet = (TasteCharacteristicsStructureFeedbackFragment)
                page.getSupportFragmentManager().findFragmentByTag("TasteCharacteristicsStructureFeedbackFragment");
        // Only the first bar is moved. The assertions below expect it to be sent as intensity 2.0
        // in place of the injected 4, while tannin keeps 3.
        sheet.bars.get(0).second.setProgress(100);
        sheet.requireView().findViewById(R.id.done).performClick();
        // Runs the queued work that posts the structure to the stub server; without it the server
        // would still hold nothing.
        WorkerTestSupport.runQueuedWork();

        // The server's stored structure is also the failure message, so a mismatch prints what was
        // actually sent.
        assertTrue(server.tasteStructureOf(userVintageId), server.tasteStructureOf(userVintageId).contains("\"intensity\":2.0"));
        assertTrue(page.tasteHost.state.userInput);
        assertEquals(3f, page.tasteHost.state.structure.tannin, 0f);

        // Sent: the card's action button offers the average, the user's input again, and delete.
        page.setContentView(holder.itemView);
        // Rebinds the card after sending, so that it shows the action button for the user's input.
        card.onBindViewHolder(holder, 0);
        pick(holder, "Show average");
        assertFalse(page.tasteHost.state.userInput);
        pick(holder, "Show my input");
        assertTrue(page.tasteHost.state.userInput);
        pick(holder, "Delete");
        assertNull(page.tasteHost.state.structure);
        // After the delete, a fresh bind falls back to the edit button, as it did before any
        // input.
        card.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.editButton.getVisibility());
    }

    /** Taps the card's action button and the item of the menu that pops up with this title. */
    private static void pick(TasteCharacteristicsBinder.TasteSummaryHolder holder, String title) {
        // The action button must be visible before it is clicked; otherwise the card is in its
        // edit state.
        assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
        holder.actionButton.performClick();
        // Takes the popup that Robolectric last recorded for the application, which is the one
        // this click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // String.valueOf compares each adapter item by its text, so it also works for items
            // that are not Strings.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // performItemClick with a null view still calls the list's item click listener
                // with the position and id.
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test when no menu item has this title.
        throw new AssertionError(title + " not in the menu");
    }
}
