package converters;

import com.soltator.databasemanager.othermodels.UploadStatus;

/**
 * Stores a UploadStatus by its name.
 */
public final class UploadStatusConverter {

    public static String uploadStatusToString(UploadStatus value) {
        return value == null ? null : value.name();
    }

    /** The constant of that name; null for null. Throws for a name the enum lacks. */
    public static UploadStatus parseUploadStatus(String string) {
        return string == null ? null : UploadStatus.valueOf(string);
    }
}
