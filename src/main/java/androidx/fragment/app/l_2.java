package androidx.fragment.app;

import com.soltator.CoreApplication;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query helper: the condition that a user-id column holds the signed-in user's id.
 */
public final class l_2 {
    private l_2() {
    }

    public static WhereCondition.PropertyCondition l(Property userIdProperty) {
        return (WhereCondition.PropertyCondition) userIdProperty.eq(CoreApplication.getUserId());
    }
}
