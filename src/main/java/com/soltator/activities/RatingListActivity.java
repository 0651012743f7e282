/*
 * Builds the list once, as the screen is created, from the local database. Each stored review of
 * the signed-in user becomes a minimal unified item carrying the wine's id and name, the review's
 * id and, when there is one, the activity id. The items then feed the adapter of a vertical
 * RecyclerView.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

import dalrorel.ReviewedVintageListAdapter;
import database.DatabaseHelper;

/**
 * The signed-in user's own ratings: the user's stored reviews, the latest first, one row per
 * review as a {@link ReviewedVintageListAdapter}; a row opens the review's comments.
 */
public class RatingListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ReviewedVintageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long userId = CoreApplication.getUserId();
        // The user's reviews are ordered by creation time, newest first, and that order carries
        // into the rows.
        List<Review> reviews = DatabaseHelper.getReviewDao().queryBuilder()
                .where(ReviewDao.Properties.UserId.eq(userId))
                .orderDesc(ReviewDao.Properties.Created_at)
                .list();
        List<UserVintageUnifiedBackend> items = new ArrayList<>();
        for (Review review : reviews) {
            // Reviews without a vintage id, or whose wine isn't stored locally, are dropped, so
            // the row count can be less than the review count.
            Vintage vintage = review.getVintageId() != null ? review.getReview_vintage() : null;
            if (vintage == null) {
                continue;
            }
            // Only the ids and the name below are filled in; every other field stays as newly
            // built objects have it.
            UserVintageUnifiedBackend item = new UserVintageUnifiedBackend();
            item.vintage = new VintageBackend();
            item.vintage.setId(vintage.getId());
            item.vintage.setName(vintage.getName());
            item.review = new ReviewBackend();
            item.review.setId(review.getId());
            // The activity id is set only when the review has one; otherwise the item keeps its
            // initial value.
            if (review.getActivityId() != null) {
                item.activityId = review.getActivityId();
            }
            items.add(item);
        }
        adapter = new ReviewedVintageListAdapter(this, null, userId, null, items);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
