/*
 * Holds everything a notification action needs: icon, title, intent, extras, remote inputs and
 * behaviour flags. The constructor fills each field from its arguments, copies a resource id from
 * a resource icon, and makes sure extras is never null.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public PendingIntent actionIntent;
    @Deprecated
    public int iconResId;

    public IconCompat icon;
    public final RemoteInput[] remoteInputs;
    public final int semanticAction;
    public CharSequence title;
    public final boolean authenticationRequired;
    public final Bundle extras;
    /**
     * The constructor always overwrites this default.
     */
    public boolean allowGeneratedReplies = true;
    public boolean contextual;
    public boolean showsUserInterface;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] extraRemoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean authenticationRequired, boolean contextual) {
        this.icon = icon;
        if (icon != null) {
            // Type -1 is resolved from the platform icon before the check below.
            int type = icon.getType();
            // Only an icon whose type is 2 gives its resource id to the deprecated iconResId;
            // otherwise iconResId stays 0.
            if (type == 2) {
                this.iconResId = icon.getResId();
            }
        }
        this.title = q_2.b(title);
        this.actionIntent = actionIntent;
        // A null extras argument is replaced by a new empty bundle, so extras is never null.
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
