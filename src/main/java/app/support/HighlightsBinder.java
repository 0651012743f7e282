package app.support;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/** The wine page's highlights. */
public class HighlightsBinder {
    public static final int DUMMY_ID = 0;

    /** A value-for-money highlight: the wine's style, rating, price and usual price. */
    public static class Highlight {
        public WineStyle wineStyle;
        public float rating;
        public String price;
        public String usualPrice;
    }
}
