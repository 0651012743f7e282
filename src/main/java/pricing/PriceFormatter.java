package pricing;

import org.greenrobot.greendao.database.Database;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Joins statement parts and runs them.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** Executes start + part + rest on db. */
    public static void execute(String start, String part, String rest, Database db) {
        db.execSQL(start + part + rest);
    }

    /**
     * A price in the given currency (the locale's own when null), in the locale's way of writing
     * money; whole amounts lose their ".00".
     */
    public static String formatPrice(double amount, Currency currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (currency != null) {
            format.setCurrency(currency);
        }
        if (amount == Math.rint(amount)) {
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(0);
        }
        return format.format(amount);
    }
}
