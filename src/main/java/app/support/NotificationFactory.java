package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.soltator.CoreApplication;

import java.util.Map;

import org.json.JSONException;

import soltator.web.app.R;

/**
 * Builds and shows the notification of a push message: the message is its text, the "title" entry
 * its title (else the app name), "category" its channel (else "default"); "cta_url" opens on a tap
 * (else the app starts) and "cta_text" labels a button to it.
 */
public final class NotificationFactory {

    private NotificationFactory() {
    }

    public static Notification createNotification(Resources resources, String message, Map<String, String> data) {
        Context context = CoreApplication.instance;
        String title = data.get("title");
        String channel = TextUtils.isEmpty(data.get("category")) ? "default" : data.get("category");
        String url = data.get("cta_url");
        Intent open = TextUtils.isEmpty(url)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(TextUtils.isEmpty(title) ? resources.getString(R.string.app_name) : title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
        if (open != null) {
            PendingIntent tap = PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(tap);
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(data.get("cta_text"))) {
                builder.addAction(0, data.get("cta_text"), tap);
            }
        }
        return builder.build();
    }

    /** Posts the notification on its channel, made first when missing. */
    public static void showNotification(Context context, Notification notification) throws JSONException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() != null) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(), notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(0, notification);
    }
}
