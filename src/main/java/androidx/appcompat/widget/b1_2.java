package androidx.appcompat.widget;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query helper: the condition that a vintage-id column holds the given vintage's id; and the
 * logging of a caught exception.
 */
public final class b1_2 {
    private b1_2() {
    }

    public static WhereCondition.PropertyCondition m(Vintage vintage, Property vintageIdProperty) {
        return new WhereCondition.PropertyCondition(vintageIdProperty, "=?", vintage.getId());
    }

    /** Logs the exception as an error under tag, after the message prefix. */
    public static void p(String prefix, Exception e, String tag) {
        Log.e(tag, prefix + e);
    }
}
