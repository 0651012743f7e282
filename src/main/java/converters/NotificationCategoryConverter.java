/*
 * Parses a category name without regard to case by upper-casing it, so "none" gives NONE; null or
 * unmatched names also give NONE instead of throwing.
 */
package converters;

import com.soltator.databasemanager.othermodels.NotificationCategory;

/**
 * Notification category converter.
 *
 */
public final class NotificationCategoryConverter {
    
    public static NotificationCategory parseNotificationCategory(String name) {
        if (name != null) {
            try {
                return NotificationCategory.valueOf(name.toUpperCase());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return NotificationCategory.NONE;
    }
}
