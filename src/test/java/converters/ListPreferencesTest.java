/*
 * Stores a saved explore search whose four list fields hold strings, longs, ints and WineType
 * values, then reloads it from its table and expects each list back with the same values in the
 * same order.
 */
package converters;

import static org.junit.Assert.assertEquals;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved explore search keeps its list filters, each in one comma-separated column. */
@RunWith(RobolectricTestRunner.class)
public class ListPreferencesTest {

    @Test
    public void savedSearchReadsBackItsListsAndWineTypes() {
        // Opens the database through the helper before any DAO is taken from its session.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        WineExplorerSearchDao dao = DatabaseHelper.getDaoSession().getWineExplorerSearchDao();
        WineExplorerSearch search = new WineExplorerSearch();
        search.country_codes = new ArrayList<>(List.of("fr", "it"));
        search.grape_ids = new ArrayList<>(List.of(5L, 12L));
        search.wine_years = new ArrayList<>(List.of(2015, 2018));
        search.wine_types = new ArrayList<>(List.of(WineType.RED, WineType.WHITE));
        long id = dao.insert(search);

        // detachAll empties the DAO's identity scope, so load builds a new entity from the row
        // instead of returning the object just inserted; without it the test would compare the
        // lists with themselves.
        dao.detachAll();
        WineExplorerSearch read = dao.load(id);

        assertEquals(List.of("fr", "it"), read.country_codes);
        assertEquals(List.of(5L, 12L), read.grape_ids);
        assertEquals(List.of(2015, 2018), read.wine_years);
        assertEquals(List.of(WineType.RED, WineType.WHITE), read.wine_types);
    }
}
