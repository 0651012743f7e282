/*
 * Handles the Retrofit result of a referral request made for a ReferralCodeActivity. A usable
 * referral is passed to a runnable posted on the UI thread; any other outcome closes the activity
 * after its transition.
 */
package app.callbacks;

import android.text.TextUtils;

import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.activities.ReferralCodeActivity;

public final class ReferralCallback implements retrofit2.Callback<Referral> {

    public final String code;

    /**
     * The activity the callback is attached to.
     */
    public final ReferralCodeActivity activity;

    public ReferralCallback(
            ReferralCodeActivity activity,
            String code) {
        this.activity = activity;
        this.code = code;
    }


    @Override
    public final void onResponse(retrofit2.Call<Referral> call, retrofit2.Response<Referral> response) {
        // Responses that arrive after the activity has started finishing are dropped, so it is not
        // finished a second time.
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful()) {
            Referral referral = response.body();
            // Usable means a non-null body whose claim_link and short_link_code are both
            // non-empty. An unsuccessful status, an empty body or a missing field falls through to
            // closing the activity.
            if (referral != null && !TextUtils.isEmpty(referral.claim_link)) {
                if (!TextUtils.isEmpty(referral.short_link_code)) {
                    activity.runOnUiThread(new com.facebook.bolts.f_2(7, this, referral, code));
                    return;
                }
            }
        }
        activity.supportFinishAfterTransition();
    }

    @Override
    public final void onFailure(retrofit2.Call<Referral> call, Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        activity.supportFinishAfterTransition();
    }
}
