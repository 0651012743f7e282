/*
 * Routes a tap from the analyzing section either to the find-friends screen or to sign-up. A
 * stored profile_modified preference picks the branch. Without it, a string from the section's
 * analysis object picks between the guest sign-in screen and the regular registration screen.
 */
package app.binders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.RegisterActivity;

import app.support.Analysis;
import app.support.TweakCategory;

public final class RegisterClickListener implements View.OnClickListener {
    public final AnalyzingSection section;

    public RegisterClickListener(AnalyzingSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        // The preference defaults to false, so a missing key leads to sign-up rather than
        // find-friends.
        if (CoreApplication.instance.getPreferences().getBoolean("profile_modified", false)) {
            Intent intent = new Intent(this.section.context, FindFriendsActivity.class);
            intent.putExtra("screen", 1);
            intent.putExtra("from", "AnalyzingActivity");
            intent.putExtra("with_animation", true);
            this.section.context.startActivity(intent);
        } else {
            AnalyzingSection current = this.section;
            Context context = current.context;
            Analysis analysis = current.analysis;
            TweakCategory worthTastingAgain = TweakCategory.worth_tasting_again;
            Intent intent;
            // Only the exact value "on" selects the guest screen. areEqual accepts null, so a
            // missing or different value falls through to registration.
            if (kotlin.jvm.internal.Intrinsics.areEqual("on", analysis.getString("unverified_users_alert"))) {
                intent = new Intent(context, GuestUserSiSuActivity.class);
                // The extra marks this sign-in as coming from an anonymous user.
                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
            } else {
                intent = new Intent(context, RegisterActivity.class);
            }
            context.startActivity(intent);
        }
    }
}
