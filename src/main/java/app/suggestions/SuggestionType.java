package app.suggestions;

/**
 * The kinds of cards and bands the feeds show, as they are tracked.
 */
public enum SuggestionType {
    SUPER_CARD_NUMBER_ONE_WINE,
    WINES_FROM_YOUR_WISH_LIST,
    PRICE_AGENT_TOP_LIST,
    RECOMMENDED_FOR_YOU,
    REFERRAL_BANNER,
    WINE_CLUB_BANNER,
    SHOP_TITLE,
    PREFERENCE_LIST,
    TAKE_OVER_EXPLORE,
    LOADING,
    PREFERENCE_SUGGESTIONS,
    MIXED_CASES_BANNER
}
