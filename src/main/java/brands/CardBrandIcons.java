package brands;

import com.stripe.android.model.CardBrand;

/**
 * The picture shown beside a card number for the card's brand.
 */
public final class CardBrandIcons {

    private CardBrandIcons() {
    }

    /** The brand's icon (the unknown brand has a generic card). */
    public static int iconFor(CardBrand brand) {
        return brand.getIcon();
    }
}
