/*
 * Builds the recent-scans section around one stored UserVintage and lays its adapter out in a
 * horizontal RecyclerView on a live activity. It then clicks the first row's "Rate it now" button
 * and reads the intent that the click started. The vintage is inserted before use, so it has a
 * local id the intent can carry.
 */
package app.dalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoginSession;

import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The profile's recent-scans band: "Rate it now" on an unrated wine opens the rating screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyScannedSectionTest {

    @Test
    public void rateItNowOpensTheRatingScreenForTheScannedWine() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        UserVintage userVintage = new UserVintage();
        // Inserting assigns the local id that is later expected in the LOCAL_USER_VINTAGE_ID
        // extra. Without it, getLocal_id() would be null and longValue() would throw.
        DatabaseHelper.getUserVintageDao().insert(userVintage);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RecentlyScannedSection section = new RecentlyScannedSection(new AdapterHost(), activity, new LoginSession());
        section.setItems(Collections.singletonList(userVintage));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(section.adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView create and bind its first child.
        // Without this, getChildAt(0) below would find no row. Idling the main looper then runs
        // anything posted during layout.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(1, section.getItemCount());
        View rateButton = list.getChildAt(0).findViewById(R.id.rate_it_now);
        // The button is visible because the vintage has no rating.
        assertEquals(View.VISIBLE, rateButton.getVisibility());
        rateButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DecimalReviewActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison instead of passing by
        // chance.
        assertEquals(userVintage.getLocal_id().longValue(), started.getLongExtra("LOCAL_USER_VINTAGE_ID", -1));
        // An unrated wine opens the rating screen with no rating extra.
        assertFalse(started.hasExtra("rating"));
    }
}
