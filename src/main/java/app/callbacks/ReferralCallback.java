package app.callbacks;

import android.text.TextUtils;

import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.activities.ReferralCodeActivity;

public final class ReferralCallback implements f30.d_2<Referral> {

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
    public final void k(f30.b_2<Referral> call, f30.a0_2<Referral> response) {
        // Once the activity is finishing, neither outcome does any further UI work.
        if (activity.isFinishing()) {
            return;
        }
        // Only a successful response with both a claim link and a short link code continues on the
        // UI thread. Every other case closes the screen.
        if (response.a()) {
            Referral referral = response.b;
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
    public final void l(f30.b_2<Referral> call, Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        activity.supportFinishAfterTransition();
    }
}
