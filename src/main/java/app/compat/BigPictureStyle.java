/*
 * Fills a platform Notification.BigPictureStyle from this object's fields when the compat builder
 * applies its style. apply attaches the style to the wrapped builder, sets the big picture, sets
 * the large icon only if showBigLargeIcon is true, and on API 31 and up switches off the collapsed
 * picture and clears its description. getClassName reports the library style's name.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyle extends NotificationCompat.Style {
    public Bitmap bigPicture;
    public IconCompat bigLargeIcon;
    public boolean showBigLargeIcon;

    public static final class Api16Impl {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }
    }

    public static final class Api23Impl {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }

    public static final class Api31Impl {
        public static void setDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            bigPictureStyle.setContentDescription(charSequence);
        }

        public static void setEnabled(Notification.BigPictureStyle bigPictureStyle, boolean enabled) {
            bigPictureStyle.showBigPictureWhenCollapsed(enabled);
        }
    }

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor notificationBuilder) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Creating the platform style with the builder attaches it to that builder; the big
        // content title is always null here.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(notificationBuilder.getBuilder()).setBigContentTitle(null).bigPicture(bigPicture);
        // When showBigLargeIcon is false the large icon is left as the builder set it.
        if (showBigLargeIcon) {
            IconCompat iconCompat = bigLargeIcon;
            if (iconCompat == null) {
                // A null icon goes through the Bitmap overload with null.
                Api16Impl.setBigLargeIcon(style, null);
            } else {
                // toIcon is given a null context.
                Api23Impl.setBigLargeIcon(style, iconCompat.toIcon(null));
            }
        }
        // These setters exist only from API 31, so older devices skip them.
        if (sdkInt >= 31) {
            Api31Impl.setEnabled(style, false);
            Api31Impl.setDescription(style, null);
        }
    }

    @Override
    public final String getClassName() {
        // Returns the library style's class name, not this class's own.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
