package converters;

import com.soltator.databasemanager.othermodels.VintageType;

/**
 * Stores a VintageType by its name.
 */
public final class VintageTypeConverter {

    public static String vintageTypeToString(VintageType value) {
        return value == null ? null : value.name();
    }

    /** The constant of that name; null for null. Throws for a name the enum lacks. */
    public static VintageType parseVintageType(String string) {
        return string == null ? null : VintageType.valueOf(string);
    }
}
