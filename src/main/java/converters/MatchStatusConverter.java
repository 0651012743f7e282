package converters;

import com.soltator.databasemanager.othermodels.MatchStatus;

/**
 * Stores a MatchStatus by its name.
 */
public final class MatchStatusConverter {

    public static String matchStatusToString(MatchStatus value) {
        return value == null ? null : value.name();
    }

    /** The constant of that name; null for null. Throws for a name the enum lacks. */
    public static MatchStatus parseMatchStatus(String string) {
        return string == null ? null : MatchStatus.valueOf(string);
    }
}
