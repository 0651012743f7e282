/*
 * Turns a merchandizing campaign into an integer sort key. Each known page section gets its own
 * block of 10000, and the campaign's index within the section is added to it.
 */
package app.market;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.function.ToIntFunction;

public final class MerchandizingSortKey implements ToIntFunction {
    @Override
    public final int applyAsInt(Object item) {
        int i;
        MerchandizingConfig.Location location = ((MerchandizingCampaign) item).config.location;
        if (location == null) {
            // A campaign placed nowhere sorts like an unknown section.
            return 0;
        }
        // For example, ABOVE_SUPERCARDS with index 3 gives 20003, which lies above every TOP key
        // and below every IN_SUPERCARDS key. Indexes must stay from 0 to 9999, or a key crosses
        // into another section's block.
        if (MerchandizingConfig.Section.TOP.equals(location.getSection())) {
            i = 10000;
        } else if (MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(location.getSection())) {
            i = 20000;
        } else if (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection())) {
            i = 30000;
        } else if (MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(location.getSection())) {
            i = 40000;
        } else {
            // Unknown sections also get 0, which is below every key of a known section as long as
            // the index is non-negative.
            return 0;
        }
        return i + location.index;
    }
}
