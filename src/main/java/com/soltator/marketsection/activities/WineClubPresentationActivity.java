/*
 * Presents the wine club signup steps as a list in a RecyclerView. WineClubStepSection builds the
 * steps from the club passed in the intent, with a divider between rows and an up button in the
 * toolbar. The screen requires a "wine_club_id" extra and closes immediately without it. A scroll
 * listener and the action button listener receive the list's layout manager. isPositionVisible and
 * trackPageShown let callers decide when a step counts as shown and log it under the step's title,
 * and trackedPositions records the positions already logged. Club state is observed through a
 * ClubStateViewModel.
 */
package com.soltator.marketsection.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;
import com.soltator.views.ViewUtils;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import app.callbacks.FixedLinearLayoutManager;
import app.callbacks.WineClubScrollListener;

import app.checkout.MultiClickListener;

import databinding.ActivityWineClubPresentationBinding;

import decoration.DividerDecoration;

import io.ActionClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.market.WineClubStepSection;

import app.support.ViewModelHolder;

import androidx.core.content.ContextCompat;

import club.dorreria.ClubStateViewModel;

public class WineClubPresentationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public final ArrayList<Runnable> pendingItems = new ArrayList<>();
    /** Positions of the steps already reported as shown. */
    public final HashSet<Integer> trackedPositions = new HashSet<>();
    public ActivityWineClubPresentationBinding binding;

    public WineClubStepSection adapter;

    public long clubId;
    public WineClub wineClub;


    /**
     * Returns false for a row that currently has no view holder. Otherwise the row counts as
     * visible once at least 150dp of list height lies below its top. For example, in a 1000px list
     * at density 2 the threshold is 300px, so a row whose top is at 700px passes, since 1000 - 700
     * = 300.
     */
    public final boolean isPositionVisible(int position) {
        RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        boolean isVisible = false;
        if (viewHolder != null) {
            int[] location = new int[2];
            viewHolder.itemView.getLocationOnScreen(location);
            float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
            isVisible = (binding.recyclerView.getHeight()  - viewHolder.itemView.getTop()) >= threshold;
        }
        return isVisible;
    }

    /**
     * The attribute array alternates names and values, and the page value is the adapter's title
     * for that step. Logging goes through the Analytics singleton rather than the inherited
     * tracker.
     */
    public final void trackPageShown(int position) {
        List<Serializable> trackAttrs = new ArrayList<>();
        trackAttrs.add("Club ID");
        trackAttrs.add(clubId);
        trackAttrs.add("Type");
        trackAttrs.add("Signup");
        trackAttrs.add("Page");
        trackAttrs.add(adapter.getStepTitle(position));

        Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, trackAttrs.toArray(new Serializable[]{}));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide_in_up and slide_out_down pair that WineClubMainActivity uses when it
        // opens this screen.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWineClubPresentationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null && getIntent().hasExtra("wine_club_id")) {
            setSupportActionBar(findViewById(R.id.toolbar));

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                ViewUtils.setActionBarTypeface(WineClubPresentationActivity.this);
                actionBar.show();
            }

            clubId = getIntent().getLongExtra("wine_club_id", DEFAULT_VALUE);
            // This may be null when the "wine_club" extra is absent; getExtras is non-null here
            // because hasExtra already succeeded, and the adapter receives the club as it is.
            wineClub = (WineClub) getIntent().getExtras().getSerializable("wine_club");

            // The cast assumes the RecyclerView's layout manager, which this code does not set, is
            // a LinearLayoutManager.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            final FixedLinearLayoutManager fixedLinearLayoutManager = new FixedLinearLayoutManager(this);
            binding.actionButton.setOnClickListener(new app.callbacks4.MultiClickListener(5, this, linearLayoutManager, fixedLinearLayoutManager));

            binding.recyclerView.addOnScrollListener(new WineClubScrollListener(WineClubPresentationActivity.this, linearLayoutManager));

            adapter = new WineClubStepSection(wineClub,
                                                    new MultiClickListener(this, 23),
                                                    new ActionClickListener(this, 26));

            binding.recyclerView.setAdapter(adapter);

            final Drawable divider = ContextCompat.getDrawable(WineClubPresentationActivity.this, R.drawable.smoke_bright_backdrop_divider);
            final DividerDecoration dividerItemDecoration = new DividerDecoration(WineClubPresentationActivity.this);
            dividerItemDecoration.setDrawable(divider);
            binding.recyclerView.addItemDecoration(dividerItemDecoration);

            ViewModelHolder.getInstance();
            final ClubStateViewModel viewModel = new ViewModelProvider(this).get(ClubStateViewModel.class);
            viewModel.stateLiveData.observe(this, new o_2(this, 20));
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button finishes the screen the same way as its other exits do.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
