/*
 * Maps values inside stream pipelines. Kind 0 turns a map entry whose value is an ArrayList into
 * the sum of the ints that FlavorKeywordCountFunction yields for each element. Any other kind
 * turns a HashMap into a stream of its keys.
 */
package app.friends;

import androidx.collection.LongSparseArray;
import com.soltator.fragments.DecimalReviewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class EntryMapper implements Function {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) input;
                LongSparseArray<String> lazyKey = DecimalReviewFragment.flavourGroupCache;
                return Integer.valueOf(((ArrayList) entry.getValue()).stream().mapToInt(new FlavorKeywordCountFunction()).sum());
            default:
                return ((HashMap) input).keySet().stream();
        }
    }
}
