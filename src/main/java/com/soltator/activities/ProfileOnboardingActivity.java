/*
 * Shows a paged onboarding flow for the OnboardingType and starting page given in the intent
 * extras, and closes at once when there are no extras. Each page selection, including the starting
 * page, hands its index to an OnboardingPageTask that runs on a new background thread. On save,
 * the current page index goes into the bundle under the same "initial page" key.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.callbacks4.OnboardingPageTask;
import app.dalrorel.OnboardingPagerAdapter;
import app.support.GuestSessionState.OnboardingType;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public class ProfileOnboardingActivity extends BaseActivity {

    private static final int FIRST_PAGE_INDEX = 0;

    public OnboardingType onboardingType;
    public ViewPager viewPager;
    public OnboardingPagerAdapter pagerAdapter;
    public CirclePageIndicator indicator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_onboarding);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key falls back to the first page, index 0.
            int initialPage = extras.getInt("initial page", FIRST_PAGE_INDEX);
            onboardingType = (OnboardingType) extras.getSerializable("onboarding type");
            viewPager = findViewById(R.id.view_pager);
            indicator = findViewById(R.id.indicator);

            pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), onboardingType);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);
            // setCurrentItem runs before the page listener is added, so it reports nothing; the
            // pageChanged call below covers the starting page.
            viewPager.setCurrentItem(initialPage);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public final void onPageSelected(int position) {
                    pageChanged(position);
                }

                @Override
                public final void onPageScrollStateChanged(int state) {
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });

            pageChanged(initialPage);
            // Closing uses supportFinishAfterTransition, so any return transition plays before the
            // activity finishes.
            findViewById(R.id.close).setOnClickListener(v -> supportFinishAfterTransition());

        } else {
            supportFinishAfterTransition();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("initial page", viewPager.getCurrentItem());
    }

    private void pageChanged(int position) {
        // A new single-thread executor is made for each selection; shutdown after execute still
        // lets the queued task run before the thread ends, so tasks from quick swipes can overlap
        // and finish in any order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new OnboardingPageTask(position, this));
        executor.shutdown();
    }
}
