package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;

import java.util.Collections;

import app.dalrorel.ActivityAdapter;
import app.payment.ListenerDispatcher;
import app.support.ActivityFeedRepository;
import app.support.FragmentLauncher;
import app.support.KeyboardHelper;
import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * The comments of a review's activity (extras "activity_id" and/or "review_id", server ids): the
 * stored activity's row (its comments button takes the comment field: ClickHandler 16), the
 * stored review's note above a field for a comment, in which a reply to a comment starts with
 * the replied text. Comments are at most 512 characters.
 */
public class CommentFeedActivity extends BaseActivity {
    public View progressView;
    public View contentView;
    public EditText commentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        progressView.setVisibility(View.GONE);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView reviewNote = new TextView(this);
        content.addView(reviewNote);
        commentInput = new EditText(this);
        content.addView(commentInput);
        // "@" starts a mention in the comment (ListenerDispatcher 11), for a signed-in user.
        Button mention = new Button(this);
        mention.setText(R.string.comment_mention);
        mention.setOnClickListener(view -> FragmentLauncher.launch(this, new ListenerDispatcher(this, 11)));
        content.addView(mention);
        contentView = content;
        Activity stored = DatabaseHelper.getActivityDao().load(getIntent().getLongExtra("activity_id", 0L));
        if (stored != null && stored.getObject_type() != null) {
            ActivityAdapter rows = new ActivityAdapter(null, this);
            rows.feed.onCommentClickListener = new com.facebook.e_2(this, 0);
            rows.setItems(ActivityFeedRepository.toItems(Collections.singletonList(stored)));
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(rows);
            root.addView(list);
        }
        root.addView(progressView);
        root.addView(contentView);
        setContentView(root);

        Review review = findReview();
        if (review != null) {
            reviewNote.setText(review.getNote());
        }
    }

    private Review findReview() {
        ReviewDao dao = DatabaseHelper.getReviewDao();
        if (getIntent().hasExtra("review_id")) {
            Review review = dao.queryBuilder()
                    .where(ReviewDao.Properties.Id.eq(getIntent().getLongExtra("review_id", 0L))).limit(1).unique();
            if (review != null) {
                return review;
            }
        }
        if (getIntent().hasExtra("activity_id")) {
            return dao.queryBuilder()
                    .where(ReviewDao.Properties.ActivityId.eq(getIntent().getLongExtra("activity_id", 0L))).limit(1).unique();
        }
        return null;
    }

    /**
     * Starts a reply: the replied text goes into the comment field at the cursor and the field
     * takes the focus.
     */
    public void replyTo(String text) {
        KeyboardHelper.insertText(commentInput, 512, text + " ", true);
        commentInput.requestFocus();
    }
}
