package mixedcase;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;

import java.util.Iterator;

/**
 * Clean-up of mixed cases as the backend sends them.
 */
public final class MixedCaseUtils {
    private MixedCaseUtils() {
    }

    /**
     * Drops the lines that have no item or no bottles. A null case or null contents are left as
     * they are.
     */
    public static void normalize(MixedCase mixedCase) {
        if (mixedCase == null || mixedCase.contents == null) {
            return;
        }
        for (Iterator<MixedContent> it = mixedCase.contents.iterator(); it.hasNext(); ) {
            MixedContent content = it.next();
            if (content == null || content.item == null || content.quantity <= 0) {
                it.remove();
            }
        }
    }
}
