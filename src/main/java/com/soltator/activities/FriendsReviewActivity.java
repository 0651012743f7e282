package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;

import app.binders.CurrentUserReviewAdapter;
import app.dalrorel.AdapterHost;
import app.queries.ReviewQueries;
import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * The stored reviews of a vintage (extra "VINTAGE_ID") by the people the user follows, one row
 * each; a row opens its comment feed. Started by the wine page's friends' ratings highlight.
 */
public class FriendsReviewActivity extends BaseActivity {
    public final AdapterHost adapter = new AdapterHost();
    public CurrentUserReviewAdapter reviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_review);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        reviewAdapter = new CurrentUserReviewAdapter(this, adapter);
        reviewAdapter.vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (reviewAdapter.vintage != null) {
            for (Review review : ReviewQueries.getFriendReviews(reviewAdapter.vintage.getWine_id(), Integer.MAX_VALUE)) {
                if (review.vintageId != null && review.vintageId == vintageId) {
                    reviewAdapter.reviews.add(review);
                }
            }
        }
        adapter.addSection(reviewAdapter);
        RecyclerView list = findViewById(R.id.reviews);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
