package converters;

import com.soltator.models.PairF;

/**
 * Pair converter.
 */
public final class PairFConverter {
    
    /**
     * Convert pair to string.
     *
     * @param value Pair to convert.
     */
    public static String pairToString(PairF value) {
        return value.first + "," + value.second;
    }
    
    /**
     * Parse string to Pair.
     *
     * @param string String to parse.
     */
    public static PairF parsePair(String string) {
        if (string != null) {
            // Expects the "first,second" form; no comma throws ArrayIndexOutOfBoundsException, and
            // non-numeric parts throw NumberFormatException.
            String[] split = string.split(",");
            return PairF.create(Float.parseFloat(split[0]), Float.parseFloat(split[1]));
        } else {
            return null;
        }
    }
}
