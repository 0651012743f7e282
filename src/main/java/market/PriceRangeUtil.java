package market;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A band adapter with a price range calculator
 *
 */
public abstract class PriceRangeUtil extends SimpleBandAdapter {

    /**
     * The default value
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Calculate the price range from the user list
     *
     * @param vintages the precached vintages list
     * @return The PriceRange object or null for having empty data
     */
    public static PriceRange calculatePriceRange(List<UserVintage> vintages) {
        // Check if the vintages are okay
        if (vintages == null || vintages.isEmpty()) return null;
        // Create a new price list
        ArrayList<Float> prices = new ArrayList<>();
        // Iterate over the vintages
        for (final UserVintage vintage : vintages) {
            // Get the vintage
            Vintage vintage1 = vintage.getLocal_vintage();
            // Get the median price
            if (vintage1 != null && vintage1.getPriceAvailability() != null && vintage1.getPriceAvailability().getMedian() != null && vintage1.getPriceAvailability().getMedian().getAmount() > DEFAULT_VALUE) {
                // Add it to the array
                prices.add(vintage1.getPriceAvailability().getMedian().getAmount());
            }
        }
        // Check if list is not empty
        if (!prices.isEmpty()) {
            // Sort the list
            Collections.sort(prices);
            // Get the middle
            int middle = prices.size() / 2;
            // Get the middle price
            float mPrice = DEFAULT_VALUE;
            // Check if list is even
            if (prices.size() % 2 == DEFAULT_VALUE) {
                // An even count averages the two middle prices, e.g. 10, 20, 30, 40 gives middle 2
                // and (30 + 20) / 2 = 25. Only amounts above 0 were collected.
                mPrice = (prices.get(middle) + prices.get(middle - 1)) / 2;
            } else {
                // An odd count takes the middle price, e.g. 10, 20, 30 gives 20. The range below
                // spans ±50 % truncated to int: a median of 25 gives 12 to 37.
                mPrice = prices.get(middle);
            }
            // Create a new price range object
            PriceRange priceRange = new PriceRange();
            // Create the defaults object
            priceRange.defaults = new Range();
            // Set the min value with 50%
            priceRange.defaults.minimum = (int) (mPrice - (0.5f * mPrice));
            // Set the max
            priceRange.defaults.maximum = (int) (mPrice + (0.5f * mPrice));
            // Return the instance
            return priceRange;
        }
        // Return null
        return null;
    }

    /**
     * The superclass receives a null parent.
     */
    protected PriceRangeUtil() {
        super(null);
    }
}
