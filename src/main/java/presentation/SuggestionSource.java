package presentation;

/** Offers search suggestions; its listener is told which one was picked. */
public interface SuggestionSource {
    interface Listener {
        void onSuggestionSelected(String keyword, String suggestionType);
    }
}
