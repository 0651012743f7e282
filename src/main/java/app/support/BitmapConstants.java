package app.support;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import soltator.web.app.R;

/** Builds the dialog shown when the profile onboarding checklist is complete. */
public final class BitmapConstants {

    /** completed: every step of the checklist is done. */
    public AlertDialog create(Activity activity, GuestSessionState.OnboardingType type, boolean completed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(type.label).setPositiveButton(R.string.ok, null);
        if (completed) {
            builder.setMessage(R.string.profile_onboarding_level_up);
        }
        return builder.create();
    }
}
