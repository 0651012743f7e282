package bands;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import market.BandAdapter;

/**
 * A band whose wines are chosen with filter chips: once prices are known its cards are emptied and
 * the chips are offered again, the first one picked when none is.
 */
public final class FilterBand {
    private FilterBand() {
    }

    /** Enables the chips and picks the first when none is picked, which loads its wines into the band. */
    public static void updateChips(BandAdapter band, ChipGroup chipGroup, boolean enabled) {
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            chipGroup.getChildAt(i).setEnabled(enabled);
        }
        if (chipGroup.getChildCount() > 0 && chipGroup.getCheckedChipId() == View.NO_ID) {
            chipGroup.check(chipGroup.getChildAt(0).getId());
        }
    }

    /** Loads the chips of one band. */
    public static final class ChipLoader {
        public final BandAdapter this$0;

        public ChipLoader(BandAdapter band) {
            this$0 = band;
        }

        /** The chips' update once the prices arrived. */
        public static final class ChipUpdate {
            public final ChipLoader this$1;

            public ChipUpdate(ChipLoader loader) {
                this$1 = loader;
            }
        }
    }
}
