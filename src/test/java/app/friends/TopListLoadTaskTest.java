/*
 * Tests the detail fragment for one top list, hosted in a bare activity, against the stub server.
 * openList seeds the server with one wine, one vintage and one review, then fetches and saves the
 * country's top lists through the REST interface. It then adds the fragment for the first list and
 * pumps the main looper until the load finishes. Both tests start from that loaded state, and the
 * second also lays out the recycler view so there is a row to click. DatabaseHelper.clearAll runs
 * first, so rows left by earlier tests don't enter the counts.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import api.CountryCodeHelper;
import app.support.FeedSource;
import app.support.TopListSaver;
import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A top list's screen: its wines loaded, their rankings kept, then their best reviews shown. */
@RunWith(RobolectricTestRunner.class)
public class TopListLoadTaskTest {

    /** A screen to put the top list in. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The container gets id android.R.id.content + 1 so it doesn't share the window's own
            // content id; openList adds the fragment to this same id.
            content.setId(android.R.id.content + 1);
            setContentView(content);
        }
    }

    @Test
    public void opensWithTheListsWinesRankedAndTheirBestReviews() throws Exception {
        StubServer server = StubServer.shared();
        TopListsDetailsFragment fragment = openList(server);
        long vintageId = fragment.adapter.items.get(0).getVintage().getId();
        long topListId = fragment.wineTips.getId();

        // Child 1 of the view flipper is the loaded list, so this shows the load didn't end on
        // another page.
        assertEquals(1, fragment.vf.getDisplayedChild());
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Detail Pinot 2021", fragment.adapter.items.get(0).getVintage().getName());
        List<VintageTopListRanking> rankings = DatabaseHelper.getDaoSession().getVintageTopListRankingDao().loadAll();
        assertEquals(1, rankings.size());
        // The stored ranking points at the fragment's list, whose id openList took from the first
        // saved top list.
        assertEquals(topListId, (long) rankings.get(0).topListId);
        List<Review> best = fragment.adapter.reviewsByVintage.get(vintageId);
        assertEquals(1, best.size());
        assertEquals("Bright and fresh", best.get(0).note);
        // A non-null local id shows the review was written to the local database and not only held
        // by the adapter.
        assertTrue(best.get(0).getLocal_id() != null);
    }

    /** Tapping a wine of the list opens its wine page, saying it came from a top list. */
    @Test
    public void tappingAWineOpensItsPage() throws Exception {
        TopListsDetailsFragment fragment = openList(StubServer.shared());
        // Robolectric doesn't lay views out by itself; measuring and laying out in a 480 by 800
        // frame is what makes findViewHolderForAdapterPosition(0) return a holder instead of null.
        fragment.wineRecyclerView.measure(0, 0);
        fragment.wineRecyclerView.layout(0, 0, 480, 800);
        fragment.wineRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent page = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        long vintageId = fragment.adapter.items.get(0).getVintage().getId();
        assertEquals(vintageId, page.getLongExtra("VINTAGE_ID", 0L));
        assertEquals(FeedSource.TOP_LIST, page.getSerializableExtra("FROM_SCREEN"));
        // After the tap the vintage is in the local database under the same id the intent carries.
        assertNotNull(DatabaseHelper.getVintageDao().load(vintageId));
    }

    /** The stand-in server's top list of one New Zealand wine, open on its screen and loaded. */
    private static TopListsDetailsFragment openList(StubServer server) throws Exception {
        DatabaseHelper.clearAll();
        // One wine in a new region with country code "nz", then one vintage of it; its id ties the
        // review below to that vintage.
        long vintageId = server.addVintage(server.addWine("Detail Pinot", "Detail Winery", server.addRegion("Otago"), "nz", 1), "2021");
        server.addReview(9, vintageId, 4.6f, "Bright and fresh");
        // The top lists screen has stored the country's list.
        List<TopListBackend> lists = CountryCodeHelper.getRestInterface()
                .getTopLists(CoreApplication.getLanguage(), "computational", "nz", null, false).execute().body();
        // The fragment is given only the list's id, so the fetched lists are saved first, as the
        // lists screen would have done.
        TopListSaver.saveTopLists(lists);
        long topListId = lists.get(0).getId();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TopListsDetailsFragment fragment = TopListDetailsView.newInstance(topListId, "TopListsFragment", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        // Waits at most 200 rounds of 25 ms, about 5 seconds, idling the main looper each round so
        // results posted to it get delivered; it stops once the load task is cleared, the adapter
        // exists and some vintage has its reviews.
        for (int i = 0; i < 200 && (fragment.loadTask != null || fragment.adapter == null
                || fragment.adapter.reviewsByVintage.isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the 5 seconds ran out with the task still set, the test fails here rather than at a
        // less clear assertion later.
        assertNull(fragment.loadTask);
        return fragment;
    }
}
