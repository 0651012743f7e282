/*
 * Pages through the wine club's FAQ entries passed in the intent, one page per entry through
 * WineClubFaqAdapter, and opens directly at the entry that was tapped.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.BaseActivity;

import java.util.List;

import app.market.WineClubFaqAdapter;
import faq.WineClubFaq;

/**
 * The wine club's FAQ pages ("WINE_CLUB_FAQS") of the club "wine_club_id", opened at the entry
 * tapped ("SELECTED_WINE_CLUB_FAQ").
 */
public class WineClubFAQActivity extends BaseActivity {
    public ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<?> faqs = (List<?>) getIntent().getSerializableExtra("WINE_CLUB_FAQS");
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new WineClubFaqAdapter(getIntent().getLongExtra("wine_club_id", 0L), this, faqs));
        setContentView(pager);
        // indexOf gives -1 when the tapped entry is not in the list, so Math.max falls back to the
        // first page; false jumps there without a scroll animation.
        pager.setCurrentItem(Math.max(0, faqs.indexOf((WineClubFaq) getIntent().getSerializableExtra("SELECTED_WINE_CLUB_FAQ"))), false);
    }
}
