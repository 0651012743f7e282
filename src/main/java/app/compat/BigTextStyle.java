/*
 * Attaches a platform BigTextStyle with a null title and the bigText field to the wrapped builder,
 * and adds no extras of its own. getClassName reports the library style's class name.
 */
package app.compat;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public final class BigTextStyle extends NotificationCompat.Style {
    public CharSequence bigText;

    @Override
    public final void addCompatExtras(Bundle bundle) {
        super.addCompatExtras(bundle);
    }

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor notificationBuilder) {
        new Notification.BigTextStyle(notificationBuilder.getBuilder()).setBigContentTitle(null).bigText(bigText);
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
