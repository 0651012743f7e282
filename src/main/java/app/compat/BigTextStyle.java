package app.compat;

import android.app.Notification;
import android.os.Bundle;

import app.compat.s_2;
import app.compat.u_2;

public final class BigTextStyle extends s_2 {
    public CharSequence bigText;

    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
    }

    @Override
    public final void b(u_2 notificationBuilder) {
        // The platform style constructor links itself to the builder, so the new object need not
        // be kept.
        new Notification.BigTextStyle(notificationBuilder.b).setBigContentTitle(null).bigText(bigText);
    }

    @Override
    public final String c() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
