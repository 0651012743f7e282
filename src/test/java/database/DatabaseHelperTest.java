/*
 * Round-trips user vintages and their related rows through the greenDAO tables: it inserts linked
 * Place, Price, Vintage, LabelScan and Grape rows, resets the session, and reads each relation
 * back through the loaded entity's getters.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Currency;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Runs before each test: init opens the database for the Robolectric application and clearAll
     * empties the tables, so rows from another test cannot match unique() or the load calls, and
     * ids chosen by hand such as 1234 or 99 do not clash.
     */
    @Before
    public void openDatabase() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    @Test
    public void writesUserVintageWithPriceAndLabelScanAndReadsThemBack() {
        // The place is inserted first so that it has a local id, which both the price's location
        // and the user vintage's scan location refer to.
        Place place = new Place();
        place.name = "Corner shop";
        DatabaseHelper.getPlaceDao().insert(place);

        Price price = new Price();
        price.setAmount(24.5f);
        price.setCurrency(Currency.getInstance("EUR"));
        price.setLocal_location(place);
        DatabaseHelper.getDaoSession().getPriceDao().insert(price);

        Vintage vintage = new Vintage();
        // Vintage ids are set by hand; the label scan and the user vintage below refer to 1234.
        vintage.id = 1234L;
        vintage.year = "2015";
        DatabaseHelper.getVintageDao().insert(vintage);

        LabelScan labelScan = new LabelScan();
        labelScan.setImage_id("labels/abc.jpg");
        labelScan.setMatch_status(MatchStatus.Matched);
        labelScan.setVintage_id(vintage.id);
        // insertOrReplace gives the label scan its local id, which is read right after into the
        // user vintage.
        DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);

        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(7L);
        userVintage.setVintage_id(vintage.id);
        userVintage.setLocal_label_id(labelScan.getLocal_id());
        // The price link is set through the raw price_id field, and getLocal_price later resolves
        // it from that id.
        userVintage.price_id = price.id;
        userVintage.setScan_location_id(place.getLocal_id());
        userVintage.setCreated_at(new Date(1_000_000L));
        // insert returns the new row id, which the test later expects as the loaded entity's
        // local_id.
        long localId = DatabaseHelper.getUserVintageDao().insert(userVintage);

        // A new session holds no cached entities, so everything below comes from the tables.
        DatabaseHelper.reset();
        // unique() returns null when no row matches and throws when several do; after clearAll
        // only this row has both user 7 and vintage 1234.
        UserVintage loaded = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(7L),
                        UserVintageDao.Properties.Vintage_id.eq(1234L))
                .unique();
        assertNotNull(loaded);
        // assertNotSame proves the entity was built anew from the tables and not handed back from
        // the old session.
        assertNotSame(userVintage, loaded);
        assertEquals(Long.valueOf(localId), loaded.local_id);
        assertEquals(new Date(1_000_000L), loaded.getCreated_at());

        // 24.5 is exact in a float, so it reads back unchanged and a zero delta is used.
        assertEquals(24.5f, loaded.getLocal_price().getAmount(), 0f);
        assertEquals(Currency.getInstance("EUR"), loaded.getLocal_price().getCurrency());
        // Two paths reach the same place: user vintage to price to place, and the user vintage's
        // own scan location.
        assertEquals("Corner shop", loaded.getLocal_price().getLocal_location().getName());
        assertEquals("Corner shop", loaded.getPlace().getName());

        assertEquals("labels/abc.jpg", loaded.getLabelScan().getImage_id());
        assertEquals(MatchStatus.Matched, loaded.getLabelScan().getMatch_status());
        // Crosses three tables: user vintage, label scan, then the label scan's vintage.
        assertEquals("2015", loaded.getLabelScan().getVintage().getYear());
    }

    @Test
    public void updatesAndDeletesThroughTheEntity() {
        // insert attaches the entity to its DAO, which the update() and delete() calls on the
        // entity itself need.
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(5L);
        DatabaseHelper.getUserVintageDao().insert(userVintage);

        userVintage.setWishlisted_at(new Date(2_000L));
        userVintage.update();
        // The reset makes the load below read the updated column from the table.
        DatabaseHelper.reset();
        UserVintage loaded = DatabaseHelper.getUserVintageDao().load(userVintage.local_id);
        assertEquals(new Date(2_000L), loaded.getWishlisted_at());

        loaded.delete();
        // After delete, a load by the same id finds no row and returns null.
        assertNull(DatabaseHelper.getUserVintageDao().load(userVintage.local_id));
    }

    @Test
    public void readsAVintagesGrapesThroughTheJoinTable() {
        // Two grapes exist but only Syrah (11) is linked to vintage 99, so the join must filter:
        // one grape, not two.
        Grape merlot = new Grape();
        merlot.id = 10L;
        merlot.name = "Merlot";
        Grape syrah = new Grape();
        syrah.id = 11L;
        syrah.name = "Syrah";
        DatabaseHelper.getGrapeDao().insertInTx(merlot, syrah);

        Vintage vintage = new Vintage();
        vintage.id = 99L;
        DatabaseHelper.getVintageDao().insert(vintage);
        GrapeToVintage link = new GrapeToVintage();
        link.grape_id = 11L;
        link.vintage_id = 99L;
        DatabaseHelper.getDaoSession().getGrapeToVintageDao().insert(link);

        DatabaseHelper.reset();
        List<Grape> grapes = DatabaseHelper.getVintageDao().load(99L).getGrapeList();
        assertEquals(1, grapes.size());
        assertEquals("Syrah", grapes.get(0).getName());
    }
}
