package experiments;

/**
 * The search screen's dropdown experiment.
 */
public final class SearchDropdown {

    private SearchDropdown() {
    }

    /** Which popular categories the dropdown offers: the short list (A) or the long one (B). */
    public enum SuggestionVariant {
        VARIANT_A,
        VARIANT_B
    }
}
