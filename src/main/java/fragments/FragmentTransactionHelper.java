package fragments;

import org.greenrobot.greendao.database.Database;

/**
 * Finishes statements begun with a builder and runs them.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    /** Appends the two parts to sql and executes the whole statement on db. */
    public static void execute(StringBuilder sql, String part, String rest, Database db) {
        sql.append(part).append(rest);
        db.execSQL(sql.toString());
    }
}
