package faq;

/**
 * The wine club's FAQ entries, one page each, with the title their row shows. The FAQ pager opens
 * the taste-profile page for the entry at ordinal 1 and the plain detail page for every other
 * entry.
 */
public enum WineClubFaq {
    HOW_DOES_IT_WORK("How does it work?"),
    WHATS_MY_TASTE_PROFILE("What\u2019s my taste profile?");

    public final String title;

    WineClubFaq(String title) {
        this.title = title;
    }
}
