package callbacks;

import java.text.Collator;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

/**
 * Orders currencies by their display name in a locale, compared by a Collator of the given
 * strength (Collator.PRIMARY, SECONDARY, TERTIARY or IDENTICAL).
 */
public class CurrencyComparator implements Comparator<Currency> {
    private final Locale locale;
    private final Collator collator;

    public CurrencyComparator(Locale locale, int strength) {
        this.locale = locale;
        this.collator = Collator.getInstance(locale);
        this.collator.setStrength(strength);
    }

    @Override
    public int compare(Currency a, Currency b) {
        return collator.compare(a.getDisplayName(locale), b.getDisplayName(locale));
    }
}
