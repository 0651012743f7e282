package cards;

/**
 * How much of an order a card shows: the short form in lists, the full one as a screen's header.
 */
public enum CardFormat {
    SHORT,
    FULL
}
