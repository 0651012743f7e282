package faq;

/**
 * The wine club's FAQ entries, one page each. The FAQ pager opens the taste-profile page for the
 * entry at ordinal 1 and the plain detail page for every other entry.
 */
public enum WineClubFaq {
    HOW_DOES_IT_WORK,
    WHATS_MY_TASTE_PROFILE
}
