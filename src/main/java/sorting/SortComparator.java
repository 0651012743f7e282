package sorting;

import com.soltator.jsonModels.WineClubOptions;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders club options. Mode 3: by price, cheapest first; options without a price go last.
 */
public final class SortComparator implements Comparator<WineClubOptions> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(WineClubOptions a, WineClubOptions b) {
        BigDecimal pa = a.price;
        BigDecimal pb = b.price;
        if (pa == null || pb == null) {
            return pa == null ? (pb == null ? 0 : 1) : -1;
        }
        return pa.compareTo(pb);
    }
}
