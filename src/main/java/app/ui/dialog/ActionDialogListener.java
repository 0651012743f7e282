/*
 * Dialog click listener that runs one of five unrelated actions on its target, chosen by the kind
 * fixed at construction. Kinds 0 to 3 each act on a specific screen or binding; any other value
 * treats the target as a ReviewViewModel and deletes the user's local review. The button index
 * passed to onClick is never read.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.soltator.activities.BannerHostActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.workers.DeleteReviewWorker;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import events.ReviewDeletedEvent;

public final class ActionDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * type chooses the branch in onClick, and target must be of the class that branch casts to.
     * Otherwise the click throws ClassCastException.
     */
    public ActionDialogListener(Object target, int type) {
        kind = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                FragmentUserSignupDetailsBinding signupDetails = (FragmentUserSignupDetailsBinding) this.target;
                // A null target passes the cast, so this call is where a null target fails,
                // instead of at the invoke below.
                Intrinsics.checkNotNullParameter(signupDetails, "this$0");
                signupDetails.onConfirm.invoke();
                return;
            case 1:
                BannerHostActivity bannerActivity = (BannerHostActivity) this.target;
                bannerActivity.bannerController.reset();
                bannerActivity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Restart");
                return;
            case 2:
                ((NewProfileActivity) this.target).marketingSwitch.setChecked(true);
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.analytics.track(Analytics.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "User-no");
                dialogInterface.dismiss();
                // apply writes asynchronously, so continueLaunch does not wait for the preference
                // to reach disk.
                splashActivity.preferences.edit().putBoolean("check_oauth_chaos_registered", false).apply();
                // isRecoveringLogin is cleared before continueLaunch runs.
                splashActivity.isRecoveringLogin = false;
                splashActivity.continueLaunch();
                return;
            default:
                ReviewViewModel reviewViewModel = (ReviewViewModel) this.target;
                // The review is deleted only when the view model holds a value with a non-null
                // local review; in every case the dialog is still dismissed below.
                if (reviewViewModel.userVintage.getValue() != null) {
                    Review local_review = reviewViewModel.userVintage.getValue().getLocal_review();
                    if (local_review != null) {
                        // Deletion is started first, then the event is posted, then the review's
                        // local id is posted so observers of localVintageId see it.
                        DeleteReviewWorker.delete(local_review);
                        EventBus.getDefault().post(new ReviewDeletedEvent());
                        reviewViewModel.localVintageId.postValue(local_review.getLocal_id());
                    }
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
