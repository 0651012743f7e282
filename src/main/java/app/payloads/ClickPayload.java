package app.payloads;

import android.view.View;
import android.widget.CheckBox;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.support.FragmentLauncher;

/**
 * An action a tap asks for, run once the user is signed in; kind picks it. Kind 3: a review row's
 * like box was tapped (a: the row, b: the box, c: the review), so the review's activity is liked
 * or unliked as the box now shows.
 */
public final class ClickPayload implements FragmentLauncher.TaskCallback {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public ClickPayload(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onSuccess() {
        if (kind != 3) {
            return;
        }
        CheckBox likeBox = (CheckBox) (View) b;
        Review review = (Review) c;
        if (likeBox.isChecked()) {
            ActivityLikeWorker.enqueue(review.getActivityId());
            return;
        }
        Activity activity = review.getReview_activity();
        if (activity != null) {
            ActivityUnlikeWorker.enqueue(activity, activity.getId(), null);
        }
    }
}
