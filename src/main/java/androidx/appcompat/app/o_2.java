package androidx.appcompat.app;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Query helper (g): orders the query by the given properties in one direction (" ASC" or " DESC"),
 * limits it and returns its first row, or null when there is none.
 */
public final class o_2 {
    private o_2() {
    }

    public static Object g(QueryBuilder queryBuilder, String order, Property[] properties, int limit) {
        for (Property property : properties) {
            queryBuilder.orderCustom(property, order.trim());
        }
        queryBuilder.limit(limit);
        List<?> rows = queryBuilder.list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Reads the object wrapper a binder call answered with, and recycles the reply. */
    public static IObjectWrapper m(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
