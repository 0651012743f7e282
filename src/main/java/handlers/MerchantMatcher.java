/*
 * Matches a merchant by id against the one it was given, for use wherever a Predicate over
 * merchants is wanted.
 */
package handlers;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Tests merchants against a reference merchant. Mode 2: the same merchant id.
 */
public final class MerchantMatcher implements Predicate<Object> {
    public final Merchant merchant;
    public final int mode;

    public MerchantMatcher(Merchant merchant, int mode) {
        this.merchant = merchant;
        this.mode = mode;
    }

    @Override
    public boolean test(Object other) {
        // Objects.equals also matches two null ids, and an argument that is not a Merchant throws.
        return Objects.equals(merchant.getId(), ((Merchant) other).getId());
    }
}
