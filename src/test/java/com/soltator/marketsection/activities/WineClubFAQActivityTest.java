/*
 * Checks that tapping an FAQ entry on the wine club order summary opens the FAQ screen on that
 * entry's page, with the club id passed through. The tapped entry is the second of the WineClubFaq
 * constants. The test builds the started FAQ activity, finds its page fragment by the pager's tag
 * and lays out that page. It then checks that the taste-profile card offers to set preferences and
 * that this opens the questionnaire.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.marketsection.fragments.WineClubFAQDalroRelFragment;
import com.soltator.workers.WorkerTestSupport;

import faq.WineClubFaq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The wine club's FAQ on the club order summary: a tapped entry opens the FAQ pages there. */
@RunWith(RobolectricTestRunner.class)
public class WineClubFAQActivityTest {

    @Test
    public void theTasteProfileEntryOpensItsPageWithTheClub() {
        WorkerTestSupport.setUp();
        // The club id 42 is only carried by the extras; no club is seeded on a server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubOrderSummaryActivity.class).putExtra("wine_club_id", 42L);
        WineClubOrderSummaryActivity host = Robolectric.buildActivity(WineClubOrderSummaryActivity.class, intent).setup().get();
        RecyclerView entries = host.findViewById(R.id.wine_club_faqs);
        // Exact width with unspecified height, so every entry is laid out and child 1 exists to
        // click.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        entries.layout(0, 0, 1080, entries.getMeasuredHeight());
        // One entry per WineClubFaq constant.
        assertEquals(WineClubFaq.values().length, entries.getAdapter().getItemCount());
        // Taps the second entry, which should open the FAQ pager at index 1.
        entries.getChildAt(1).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WineClubFAQActivity.class.getName(), opened.getComponent().getClassName());
        WineClubFAQActivity faq = Robolectric.buildActivity(WineClubFAQActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, faq.pager.getCurrentItem());
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id; with ids
        // equal to positions, page 1 is "f1".
        Fragment page = faq.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(WineClubFAQDalroRelFragment.class, page.getClass());
        // The club id given to the summary reaches the page fragment's arguments.
        assertEquals(42L, page.requireArguments().getLong("wine_club_id"));
        ViewGroup pageView = (ViewGroup) page.requireView();
        assertEquals(WineClubFaq.WHATS_MY_TASTE_PROFILE.title, ((TextView) pageView.getChildAt(0)).getText().toString());
        // Under it, the taste profile card: with no likes or dislikes yet it asks to set preferences.
        pageView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The card's views are laid out before their visibility is checked and the button is
        // clicked.
        pageView.layout(0, 0, 1080, 1920);
        View setPreferences = pageView.findViewById(R.id.set_preferences);
        assertEquals(View.VISIBLE, pageView.findViewById(R.id.works_for_you_set_preferences_group).getVisibility());
        setPreferences.performClick();
        Intent quiz = shadowOf(faq).getNextStartedActivity();
        // The set-preferences button starts the questionnaire.
        assertEquals(DalroRelQuestionnaireActivity.class.getName(), quiz.getComponent().getClassName());
    }
}
