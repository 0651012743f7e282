package converters;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/**
 * price availability type converter.
 */
public final class PriceAvailabilityTypeConverter {
    
    /**
     * Parse price.
     *
     * @param value Price as string.
     */
    public static PriceAvailabilityType parsePriceAvailabilityType(String value) {
        if (value != null) {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name not in
            // the enum.
            return PriceAvailabilityType.valueOf(value);
        }
        return null;
    }
}
