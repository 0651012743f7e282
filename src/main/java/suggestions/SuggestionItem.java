package suggestions;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import items.SearchItem;

/**
 * A suggested wine in the search results: the suggestion, the text typed that it is highlighted
 * against, and what a tap on it runs.
 */
public class SuggestionItem implements SearchItem {
    public final SuggestionLoader.Suggestion suggestion;
    public final String highlight;
    public final Runnable action;
    public PriceAvailabilityResponse.Price price;

    public SuggestionItem(SuggestionLoader.Suggestion suggestion, String highlight, Runnable action) {
        this.suggestion = suggestion;
        this.highlight = highlight;
        this.action = action;
    }
}
