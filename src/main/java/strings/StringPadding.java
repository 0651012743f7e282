package strings;

/**
 * Fits a text to a fixed width, as a two-digit year is shown.
 */
public final class StringPadding {

    private StringPadding() {
    }

    /**
     * The last {@code width} characters of the value, with leading zeros when it is shorter
     * ("2027" gives "27" and "7" gives "07" for a width of 2).
     */
    public static String pad(int width, String value) {
        StringBuilder padded = new StringBuilder(value.length() > width ? value.substring(value.length() - width) : value);
        while (padded.length() < width) {
            padded.insert(0, '0');
        }
        return padded.toString();
    }
}
