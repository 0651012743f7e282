package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import app.compat.b0_2;
import app.compat.q_2;

/**
 * Holds one notification action; extras is never null after construction.
 */
public final class NotificationAction {
    public PendingIntent actionIntent;
    @Deprecated
    public int iconResId;

    public IconCompat icon;
    public final b0_2[] remoteInputs;
    public final int semanticAction;
    public CharSequence title;
    public final boolean authenticationRequired;
    public final Bundle extras;
    public boolean allowGeneratedReplies = true;
    public boolean contextual;
    public boolean showsUserInterface;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras, b0_2[] remoteInputs, b0_2[] extraRemoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean authenticationRequired, boolean contextual) {
        this.icon = icon;
        if (icon != null) {
            int type = icon.a;
            // Type -1 is resolved from icon.b before the check below.
            if (type == -1) {
                type = IconCompat.a_2.c(icon.b);
            }
            // iconResId is set only for type 2 icons; otherwise it stays 0.
            if (type == 2) {
                this.iconResId = icon.d();
            }
        }
        // The title is passed through q_2.b rather than stored as given.
        this.title = q_2.b(title);
        this.actionIntent = actionIntent;
        // A null extras becomes a new empty Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.authenticationRequired = authenticationRequired;
        this.contextual = contextual;
    }
}
