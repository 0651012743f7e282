/*
 * Clicks FindFriendsClickListener on an AnalyzingSection over a plain Activity and checks the
 * intent it starts. The intent must open FindFriendsActivity with screen 1, origin
 * "AnalyzingActivity" and animation on. The test then opens that screen from the same intent and
 * puts a recording listener in place of its queryTextListener. Setting the search query shows the
 * text reaching that listener.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.soltator.activities.FindFriendsActivity;

import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyzing section's find-friends button opens the find-friends screen, whose search field
 * hands its text to the list listening on it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsClickListenerTest {

    @Test
    public void opensFindFriendsAndSearchTextReachesTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A null view and a null analysis are enough for this click to start the next screen.
        new FindFriendsClickListener(new AnalyzingSection(host, null)).onClick(null);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FindFriendsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("screen", 0));
        assertEquals("AnalyzingActivity", next.getStringExtra("from"));
        assertTrue(next.getBooleanExtra("with_animation", false));

        WorkerTestSupport.startFacebookSdk();
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class, next).setup().get();
        final List<String> queries = new ArrayList<>();
        // The replacement listener records every text change and returns true, so the search
        // field's later changes land in queries.
        screen.queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queries.add(newText);
                return true;
            }
        };
        screen.searchView.setQuery("anna", false);
        // Only the last reported text is checked, not how many changes were reported.
        assertEquals("anna", queries.get(queries.size() - 1));
    }
}
