package pricing;

import org.greenrobot.greendao.database.Database;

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
}
