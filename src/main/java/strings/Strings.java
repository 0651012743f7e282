package strings;

/**
 * Formats the parts of a date as the app shows them.
 */
public final class Strings {

    private Strings() {
    }

    /** A number of one digit gets a leading zero ("3" gives "03"); anything else is kept. */
    public static String format(String value) {
        if (value != null && value.length() == 1 && Character.isDigit(value.charAt(0))) {
            return "0" + value;
        }
        return value;
    }
}
