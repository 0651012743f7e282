/*
 * Carries out one action on target, chosen by type and steered by flag: a token request, a refresh
 * of a resumed activity, a mentions list sync, an onboarding view swap, or, for any other type,
 * closing an activity or wiring its app bar. All fields are fixed at construction, so each run
 * repeats the same action. target must be of the class that its type casts it to.
 */
package installations;

import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;

import com.google.firebase.installations.FirebaseInstallations;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.fragments.MentionsFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import helpers.ActivityRefresher;
import app.dalrorel.ReviewListener;
import mentions.MentionsDiffCallback;

public final class DispatchRunnable implements Runnable {


    public final Object target;
    public final int type;
    public final boolean flag;


    public  DispatchRunnable(int type, Object target,
                                         boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            // flag goes to getToken as its forceRefresh argument; the returned task is dropped, so
            // nothing here observes the result.
            case 0: {
                ((FirebaseInstallations) target).getToken(flag);
                break;
            }
            case 1: {
                // A run while the activity is below RESUMED does nothing and is not rescheduled,
                // so that refresh is lost.
                BaseVintageActivity activity = (BaseVintageActivity) target;
                // Only refresh while the activity is in the foreground
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    ActivityRefresher.refresh(activity, activity.refreshView, activity.refreshData, flag,
                            activity.refreshListener);
                }
                break;
            }
            case 2: {
                MentionsFragment fragment = (MentionsFragment) target;
                ReviewListener adapter = fragment.reviewListener;
                // The diff runs only when flag changes hasResults, so a repeat with the same flag
                // dispatches nothing; a null adapter skips this step but the visibility step below
                // still runs.
                if (adapter != null && adapter.hasResults != flag) {
                    adapter.hasResults = flag;
                    DiffUtil.calculateDiff(new MentionsDiffCallback(adapter, flag)).dispatchUpdatesTo(adapter);
                }
                if (flag) {
                    // When flag is false, both views keep
                    // their current visibility.
                    fragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
                    fragment.binding.noUsersFound.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                ProfileOnboardingPagerFragment fragment = (ProfileOnboardingPagerFragment) target;
                // True hides the pager and shows the completed view, false does the reverse, so
                // exactly one of the two is visible afterward.
                fragment.pagerView.setVisibility(flag ? View.GONE : View.VISIBLE);
                fragment.completedView.setVisibility(flag ? View.VISIBLE : View.GONE);
                break;
            }
            // Any type other than 0 to 3, negative values included, lands here.
            default: {

                final MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity)
                        target;
                if (flag) {
                    merchandizingFlurpActivity.supportFinishAfterTransition();
                } else {
                    merchandizingFlurpActivity.binding.appBar.addOnOffsetChangedListener(merchandizingFlurpActivity.appBarListener);
                }
            }

        }
    }
}
