/*
 * Runs two list adapters under Robolectric. FollowersAdapter leaves the view, view type and
 * enabled state to each RowItem. WineStyleArrayAdapter fills a WineStyleViewHolder, kept as the
 * row's tag, from a UserWineStyle and the WineStyle stored under its style_id. The second test
 * feeds the first row back in as convertView to show that a recycled row is reset for a different
 * item.
 */
package app.dalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.rows.RowItem;
import database.DatabaseHelper;
import styles.WineStyleViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /** A row that shows its text, with the given view type and enabled state. */
    private static final class TextRow implements RowItem {
        final String text;
        final int type;
        final boolean enabled;

        TextRow(String text, int type, boolean enabled) {
            this.text = text;
            this.type = type;
            this.enabled = enabled;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            // The convertView is reused only when it is already a TextView; otherwise a new one is
            // built from the parent's context. This honours the adapter's recycling while still
            // working on a first call with null.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(text);
            return view;
        }

        @Override
        public int getViewType() {
            return type;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    @Test
    public void followerRowsRenderThemselves() {
        Context context = RuntimeEnvironment.getApplication();
        // The header has view type 1 and is disabled; Anna has type 0 and is enabled. The
        // adapter's answers for positions 0 and 1 must come straight from these rows.
        FollowersAdapter adapter = new FollowersAdapter(context, new ArrayList<RowItem>(Arrays.asList(
                new TextRow("Header", 1, false), new TextRow("Anna", 0, true))));
        FrameLayout parent = new FrameLayout(context);
        assertEquals("Anna", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        assertEquals(1, adapter.getItemViewType(0));
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        // Two view types are expected, matching the two types the rows use.
        assertEquals(2, adapter.getViewTypeCount());
    }

    @Test
    public void wineStyleRowsShowTheUsersAverageOrNotTried() {
        Context context = RuntimeEnvironment.getApplication();
        WineStyle style = new WineStyle();
        style.setId(5L);
        style.setName("Rioja Red");
        // The style is stored under id 5, so the adapter can find the name shown for both user
        // styles through their style_id.
        DatabaseHelper.getDaoSession().getWineStyleDao().insertOrReplace(style);
        UserWineStyle tried = new UserWineStyle();
        tried.style_id = 5L;
        tried.ratings_average = 3.5f;
        tried.ratings_count = 4;
        // This second user style points at the same style but has no ratings. A count of 0 is what
        // the adapter shows as not tried.
        UserWineStyle untried = new UserWineStyle();
        untried.style_id = 5L;
        untried.ratings_average = 0f;
        untried.ratings_count = 0;
        DatabaseHelper.getDaoSession().getUserWineStyleDao().insert(tried);
        DatabaseHelper.getDaoSession().getUserWineStyleDao().insert(untried);

        WineStyleArrayAdapter adapter = new WineStyleArrayAdapter(context, Arrays.asList(tried, untried));
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        WineStyleViewHolder holder = (WineStyleViewHolder) row.getTag();
        assertSame(tried, holder.userWineStyle);
        assertEquals("Rioja Red", holder.name.getText().toString());
        // The average 3.5 is shown as "3.5" and visible. The progress bar takes the ratings count
        // of 4.
        assertEquals("3.5", holder.averageValue.getText().toString());
        assertEquals(View.VISIBLE, holder.averageValue.getVisibility());
        assertEquals("Your average rating", holder.statusText.getText().toString());
        assertEquals(4, holder.progressBar.getProgress());

        // The recycled row is reset for a style the user has not tried.
        View reused = adapter.getView(1, row, parent);
        // The same view object comes back, so the holder read from the first row's tag now shows
        // the second item. Its fields must have been reset rather than left from the tried style.
        assertSame(row, reused);
        assertEquals(View.GONE, holder.averageValue.getVisibility());
        assertEquals("You have not tried this style yet", holder.statusText.getText().toString());
        assertEquals(0, holder.progressBar.getProgress());
    }
}
