package app.callbacks4;

import com.soltator.activities.BaseActivity;

/**
 * Deletes a review; the id of the review deleted goes back to the caller as "deleted_review_id".
 */
public class ReviewDeleteActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
}
