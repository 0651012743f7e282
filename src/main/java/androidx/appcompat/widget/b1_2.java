package androidx.appcompat.widget;

import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query helper: the condition that a vintage-id column holds the given vintage's id.
 */
public final class b1_2 {
    private b1_2() {
    }

    public static WhereCondition m(Vintage vintage, Property vintageIdProperty) {
        return vintageIdProperty.eq(vintage.getId());
    }
}
