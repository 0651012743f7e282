package app.friends;

import com.soltator.fragments.MerchantsPrefetcher;

import searchlist.SearchableList;

import java.util.Arrays;
import java.util.function.Predicate;

/**
 * A single predicate with two behaviours chosen by kind. Kind 0 rejects ids the merchants
 * prefetcher has already requested. Any other kind does a text match against an entry.
 */
public final class ItemFilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public ItemFilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean test(Object item) {
        boolean z = true;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                return !((MerchantsPrefetcher) obj2).requestedIds.contains((Long) item);
            default:
                String query = (String) obj2;
                SearchableList.Entry entry = (SearchableList.Entry) item;
                // An entry with a null header or null values never matches.
                if (entry == null || entry.header == null || entry.values == null) {
                    return false;
                }
                // Only the entry side is lower-cased, so the query must already be lower case to
                // match.
                if (!entry.header.title.toLowerCase().contains(query)) {
                    if (!Arrays.toString(entry.values).toLowerCase().contains(query)) {
                        z = false;
                    }
                }
                return z;
        }
    }
}
