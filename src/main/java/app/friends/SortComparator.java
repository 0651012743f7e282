/*
 * Compares objects in one of two modes chosen at construction. Mode 0 orders Activity objects by
 * where their ids appear in a given list of recent ids. Any other mode passes both objects to a
 * Kotlin two-argument function and uses its numeric result.
 */
package app.friends;

import com.soltator.databasemanager.vivinomodels.Activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;
    public final Object arg;

    public SortComparator(Serializable serializable, int mode) {
        this.mode = mode;
        this.arg = serializable;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                ArrayList recentActivityIds = (ArrayList) arg;
                Activity a = (Activity) first;
                Activity b = (Activity) second;
                // Ids that are not in the list get indexOf -1 and sort first; with the list [7,
                // 3], ids 9, 7 and 3 get -1, 0 and 1, giving the order 9, 7, 3.
                return Integer.compare(recentActivityIds.indexOf(a.getId()), recentActivityIds.indexOf(b.getId()));
            }
            default: {
                Function2 function2 = (Function2) arg;
                // Throws if the function argument is null.
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(first, second)).intValue();
            }
        }
    }
}
