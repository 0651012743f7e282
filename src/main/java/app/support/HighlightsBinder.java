package app.support;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

/** The wine page's highlights. */
public class HighlightsBinder {
    /**
     * A highlight: for value for money, the wine's style, rating, price and usual price; for
     * friends' ratings, their reviews.
     */
    public static class Highlight {
        public List<Review> reviews;
        public WineStyle wineStyle;
        public float rating;
        public String price;
        public String usualPrice;
    }
}
