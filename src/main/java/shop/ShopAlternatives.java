package shop;

import com.soltator.restmanager.vivinomodels.MatchedVintage;

import java.util.List;

/**
 * The buying alternatives of a wine.
 */
public final class ShopAlternatives {
    private ShopAlternatives() {
    }

    /** The alternatives found, with a summary line and details. */
    public static final class AlternativesResult {
        public final List<MatchedVintage> alternatives;
        public final String summary;
        public final String details;

        public AlternativesResult(List<MatchedVintage> alternatives, String summary, String details) {
            this.alternatives = alternatives;
            this.summary = summary;
            this.details = details;
        }
    }
}
