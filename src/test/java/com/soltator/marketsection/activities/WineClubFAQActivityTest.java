package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wineclub.WineClubFaqAdapter;

import com.soltator.marketsection.fragments.WineClubFAQDalroRelFragment;
import com.soltator.workers.WorkerTestSupport;

import faq.WineClubFaq;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The wine club's FAQ: a tapped entry opens the FAQ pages at that entry. */
@RunWith(RobolectricTestRunner.class)
public class WineClubFAQActivityTest {

    @Test
    public void theTasteProfileEntryOpensItsPageWithTheClub() {
        WorkerTestSupport.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WineClubFaqAdapter list = new WineClubFaqAdapter(42L, new ArrayList<>(Arrays.asList(WineClubFaq.values())));
        WineClubFaqAdapter.WineClubFaqHolder row = list.onCreateViewHolder(new FrameLayout(host), 0);
        list.onBindViewHolder(row, 1);
        row.itemView.performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WineClubFAQActivity.class.getName(), opened.getComponent().getClassName());
        WineClubFAQActivity faq = Robolectric.buildActivity(WineClubFAQActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, faq.pager.getCurrentItem());
        Fragment page = faq.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(WineClubFAQDalroRelFragment.class, page.getClass());
        assertEquals(42L, page.requireArguments().getLong("wine_club_id"));
        assertEquals(WineClubFaq.WHATS_MY_TASTE_PROFILE.title, ((TextView) page.requireView()).getText().toString());
    }
}
