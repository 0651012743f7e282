/*
 * Predicate that changes with mode. Mode 0 accepts WineClubOptions whose discountAmount equals the
 * target's. Any other mode treats the target as a List and accepts a Merchant if any element
 * satisfies a MerchantMatcher built from it with kind 2.
 */
package checkout;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.WineClubOptions;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import handlers.MerchantMatcher;

public final class WineClubFilter implements Predicate {

    public final Object target;
    public final int mode;

    public WineClubFilter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.mode) {
            case 0:
                WineClubOptions wineClubOptions = (WineClubOptions) item;
                // Objects.equals treats two null amounts as equal. For BigDecimal it also compares
                // scale, so 5.0 and 5.00 do not match.
                return Objects.equals(((WineClubOptions) this.target).discountAmount, wineClubOptions.discountAmount);
            default:
                return ((List) this.target).stream().anyMatch(new MerchantMatcher((Merchant) item, 2));
        }
    }
}
