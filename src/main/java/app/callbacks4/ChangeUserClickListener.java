/*
 * Dialog button handler that first records a Change User banner action and then asks
 * ChangeAccountActivity to switch to the captured email. It passes the remember flag and true as
 * the third argument. It ignores the dialog and the button index, so any button it is set on
 * triggers the switch.
 */
package app.callbacks4;

import android.content.DialogInterface;

import analytics.Analytics;

public final class ChangeUserClickListener implements DialogInterface.OnClickListener {
    public final ChangeAccountActivity activity;
    public final String email;
    public final boolean remember;

    public ChangeUserClickListener(ChangeAccountActivity changeAccountActivity, String email, boolean remember) {
        this.activity = changeAccountActivity;
        this.email = email;
        this.remember = remember;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.tracker.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Change User", "Banner", "Change user");
        this.activity.changeUser(this.email, this.remember, true);
    }
}
