/*
 * Maps a NotificationActivityType to its constant name, turning null into the name of NONE, so the
 * result is never null.
 */
package converters;

import com.soltator.databasemanager.othermodels.NotificationActivityType;

/**
 * Notification activity type converter.
 *
 */
public final class NotificationActivityTypeConverter {
    
    public static String toName(NotificationActivityType type) {
        if (type == null) {
            return NotificationActivityType.NONE.name();
        } else {
            return type.name();
        }
    }
}
