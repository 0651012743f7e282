package app.support;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.effects.ConfettiEffect;
import soltator.web.app.R;

/** Builds the dialog shown when the profile onboarding checklist is complete, and the confetti of a finished screen. */
public final class BitmapConstants {

    /** completed: every step of the checklist is done. */
    public AlertDialog create(Activity activity, GuestSessionState.OnboardingType type, boolean completed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(type.label).setPositiveButton(R.string.ok, null);
        if (completed) {
            builder.setMessage(R.string.profile_onboarding_level_up);
        }
        return builder.create();
    }

    /** Confetti over the container; each level of amount drops 40 more pieces. Not started yet. */
    public ConfettiEffect create(Activity activity, ViewGroup container, int amount) {
        return new ConfettiEffect(container, 40 * amount);
    }
}
