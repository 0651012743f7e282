/*
 * Builds user vintages whose vintage may point, through a price availability, to a median price,
 * then checks the range computed from the priced wines and that a list without one gives null.
 */
package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.PriceRange;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The usual price range from the user's wines: half to one and a half times the median price of
 * the wines with a price.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceRangeUtilTest {

    /**
     * Static, so ids keep rising across calls and tests; each new row gets a fresh one, since
     * insertOrReplace would overwrite an older row given the same id.
     */
    private static long nextId = 9_100;

    /**
     * With a null amount the vintage gets no price availability, so the wine counts as unpriced.
     * Otherwise a median, an availability pointing at it, and the vintage pointing at the
     * availability are written, each before the row that refers to it.
     */
    private static UserVintage pricedWine(Float amount) {
        Vintage vintage = new Vintage();
        vintage.id = nextId++;
        if (amount != null) {
            Median median = new Median();
            median.id = nextId++;
            median.amount = amount;
            DatabaseHelper.getDaoSession().getMedianDao().insertOrReplace(median);
            PriceAvailability availability = new PriceAvailability();
            availability.id = nextId++;
            availability.median_id = median.id;
            DatabaseHelper.getDaoSession().getPriceAvailabilityDao().insertOrReplace(availability);
            vintage.price_availability_id = availability.id;
        }
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(vintage.id);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    @Test
    public void spansHalfToOneAndAHalfTimesTheMedianOfThePricedWines() {
        List<UserVintage> wines = new ArrayList<>();
        wines.add(pricedWine(40f));
        wines.add(pricedWine(10f));
        wines.add(pricedWine(null));
        wines.add(pricedWine(30f));
        wines.add(pricedWine(20f));
        // Median of 10, 20, 30, 40 is 25: the range is 12 to 37.
        PriceRange range = PriceRangeUtil.calculatePriceRange(wines);
        // Half of 25 is 12.5 and one and a half times 25 is 37.5; with a zero delta the bounds
        // must be exactly 12 and 37, the halves dropped.
        assertEquals(12, range.defaults.minimum, 0);
        assertEquals(37, range.defaults.maximum, 0);

        List<UserVintage> unpriced = new ArrayList<>();
        unpriced.add(pricedWine(null));
        // A single wine without a price leaves no median, so there is no range at all.
        assertNull(PriceRangeUtil.calculatePriceRange(unpriced));
    }
}
