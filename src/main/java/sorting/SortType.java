package sorting;

/**
 * How a wine list is ordered. The ordinal is what a list saves as its sort ("wine_list_sort_type"
 * plus the list key) and what the list's section labels switch on, so the order is fixed.
 */
public enum SortType {
    LATEST_WINES("Latest"),
    PRICE_HIGHEST("Price highest"),
    PRICE_LOWEST("Price lowest"),
    AVERAGE_RATING("Average rating"),
    MY_RATING("My rating"),
    WINERY("Winery"),
    DRINKING_WINDOW("Drinking window"),
    VINTAGE_YEAR("Vintage year");

    /** The name sent with tracking events. */
    public final String trackingName;

    SortType(String trackingName) {
        this.trackingName = trackingName;
    }
}
