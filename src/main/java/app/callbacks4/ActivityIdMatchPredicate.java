/*
 * Tests whether the list element at a given index carries a wanted activity id. Kind 0 reads the
 * list as boxed Long values. Any other kind reads it as ActivityItem objects and compares their id
 * field.
 */
package app.callbacks4;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;

import java.util.List;
import java.util.function.IntPredicate;

public final class ActivityIdMatchPredicate implements IntPredicate {
    public final int kind;
    public final List items;
    public final long activityId;

    public ActivityIdMatchPredicate(int kind, long activityId, List list) {
        this.kind = kind;
        this.items = list;
        this.activityId = activityId;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int index) {
        switch (this.kind) {
            case 0: {
                long j = this.activityId;
                List list = this.items;
                // For kind 0 the list must hold Long values, or the cast throws
                // ClassCastException. A null element gives false and is never unboxed.
                Long l = (Long) list.get(index);
                return l != null && l.longValue() == j;
            }
            default: {
                long j = this.activityId;
                List list = this.items;
                ActivityItemBase item = (ActivityItem) list.get(index);
                return item != null && item.id == j;
            }
        }
    }
}
