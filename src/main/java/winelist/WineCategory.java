package winelist;

/**
 * The wine type a list starts filtered by; ALL_WINES keeps every type.
 */
public enum WineCategory {
    ALL_WINES
}
