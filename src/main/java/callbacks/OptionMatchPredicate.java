package callbacks;

import com.soltator.jsonModels.WineClubOptions;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Tests club options against a reference option. Mode 1: the option gives the same discount
 * percentage as the reference (both null counts as the same).
 */
public final class OptionMatchPredicate implements Predicate<WineClubOptions> {
    public final WineClubOptions reference;
    public final int mode;

    public OptionMatchPredicate(WineClubOptions reference, int mode) {
        this.reference = reference;
        this.mode = mode;
    }

    @Override
    public boolean test(WineClubOptions option) {
        return Objects.equals(reference.discountPercentage, option.discountPercentage);
    }
}
