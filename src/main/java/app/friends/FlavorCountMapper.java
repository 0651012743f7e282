/*
 * Maps stream elements according to the kind set at construction. Kind 0 reads the keyword count
 * from a FlavorKeywordAndGroup. Any other kind passes a map entry to MixedCase.normalize and
 * returns that result.
 */
package app.friends;

import androidx.collection.LongSparseArray;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.Map;
import java.util.function.Function;

public final class FlavorCountMapper implements Function {
    public final int kind;

    public FlavorCountMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                LongSparseArray<String> lazyKey = DecimalReviewFragment.flavourGroupCache;
                return ((FlavorKeywordAndGroup) input).flavorKeyword.count;
            default:
                return MixedCase.normalize((Map.Entry) input);
        }
    }
}
