package converters;

import com.soltator.databasemanager.othermodels.UserVisibility;

/**
 * User visibility converter.
 */
public final class UserVisibilityConverter {
    
    /**
     * Convert user visibility to string.
     *
     * @param value visibility to convert.
     */
    public static String userVisibilityToString(UserVisibility value) {
        if (value == null) {
            return null;
        }
        // Stored by enum name, so renaming a constant breaks parsing of existing values.
        return value.name();
    }
    
    /**
     * Parse string to user visibility.
     *
     * @param string String to parse.
     */
    public static UserVisibility parseUserVisibility(String string) {
        if (string != null) {
            // Case-sensitive; throws IllegalArgumentException for names not in UserVisibility.
            return UserVisibility.valueOf(string);
        } else {
            return null;
        }
    }
}
