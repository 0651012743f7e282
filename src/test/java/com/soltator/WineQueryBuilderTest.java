/*
 * Runs WineQueryBuilder's SQL on the local database through DatabaseHelper.rawQuery with the
 * matching args, to check which rows come back, the column layout and the section headers. setUp
 * inserts three wines for user 7, each with its own region, winery, vintage and user vintage
 * sharing one id, plus a user vintage of user 8. column appends an ORDER BY on the wine name so
 * rows compare in a fixed order, and reads one named column from each row.
 */
package com.soltator;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import database.DatabaseHelper;
import sorting.SortType;

/** The wine list's query, run on the local database as the list runs it. */
@RunWith(RobolectricTestRunner.class)
public class WineQueryBuilderTest {
    /**
     * Passed to both build and args; rows of any other user must not appear.
     */
    private static final long USER = 7L;

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
        // created_at values of 1000, 3000 and 2000 ms all fall in January 1970, so LATEST_WINES
        // sections all read "1970-01".
        wine(1L, "Alpha", "Zeta Estate", "Loire", "fr", "2015", 1000L);
        wine(2L, "Beta", "Aria Winery", "Toscana", "it", "2019", 3000L);
        wine(3L, "Gamma", "Mid Cellars", "Rioja", "es", "2017", 2000L);
        // Another user's wine, which the list never shows.
        UserVintage other = new UserVintage();
        other.user_id = 8L;
        other.vintage_id = 1L;
        DatabaseHelper.getUserVintageDao().insert(other);
    }

    /**
     * One id links region, winery, wine, vintage and the user vintage row together.
     */
    private void wine(long id, String name, String winery, String region, String country, String year, long createdAt) {
        Region r = new Region();
        r.id = id;
        r.name = region;
        r.country = country;
        DatabaseHelper.getRegionDao().insert(r);
        Winery wy = new Winery();
        wy.id = id;
        wy.name = winery;
        DatabaseHelper.getWineryDao().insert(wy);
        Wine w = new Wine();
        w.id = id;
        w.name = name;
        w.winery_id = id;
        w.region_id = id;
        DatabaseHelper.getWineDao().insert(w);
        Vintage v = new Vintage();
        v.id = id;
        v.wine_id = id;
        v.year = year;
        DatabaseHelper.getVintageDao().insert(v);
        UserVintage uv = new UserVintage();
        uv.user_id = USER;
        uv.vintage_id = id;
        uv.created_at = new Date(createdAt);
        DatabaseHelper.getUserVintageDao().insert(uv);
    }

    /** A column of the list's rows, ordered by the wine's name as the list would append an order. */
    private List<String> column(SortType sort, String country, String name) {
        List<String> values = new ArrayList<>();
        // The ORDER BY on WINE_NAME_UNI keeps row order the same whatever sort is tested.
        String sql = WineQueryBuilder.build(null, sort, country, "", USER, true) + " ORDER BY WINE_NAME_UNI";
        // try-with-resources closes the cursor even if an assertion or read throws.
        try (Cursor cursor = DatabaseHelper.rawQuery(sql, WineQueryBuilder.args(country, "", USER))) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    @Test
    public void theUsersWinesComeWithTheListsColumnsBeforeTheirOwn() {
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), column(SortType.LATEST_WINES, "", "WINE_NAME_UNI"));
        assertEquals(Arrays.asList("1970-01", "1970-01", "1970-01"), column(SortType.LATEST_WINES, "", "SECTION"));
        String sql = WineQueryBuilder.build(null, SortType.LATEST_WINES, "", "", USER, true);
        try (Cursor cursor = DatabaseHelper.rawQuery(sql, WineQueryBuilder.args("", "", USER))) {
            String[] names = cursor.getColumnNames();
            // Each CustomColumns value must sit at its ordinal, so the list's reader can find it
            // by position.
            for (UserVintageUnified.CustomColumns c : UserVintageUnified.CustomColumns.values()) {
                assertEquals(c.name(), names[c.ordinal()]);
            }
            // The user vintage's own columns start right after, as the list's reader expects.
            assertEquals("_id", names[UserVintageUnified.CustomColumns.values().length]);
        }
    }

    @Test
    public void theHeaderFollowsTheSort() {
        // The winery sort gives the winery's first letter, Zeta, Aria and Mid, shown in wine name
        // order Alpha, Beta, Gamma; the year sort gives the vintage year with YEAR as the type.
        assertEquals(Arrays.asList("Z", "A", "M"), column(SortType.WINERY, "", "SECTION"));
        assertEquals(Arrays.asList("2015", "2019", "2017"), column(SortType.VINTAGE_YEAR, "", "SECTION"));
        assertEquals(Arrays.asList("YEAR", "YEAR", "YEAR"), column(SortType.VINTAGE_YEAR, "", "VINTAGE_TYPE"));
    }

    @Test
    public void aCountryKeepsOnlyItsWines() {
        // Only Gamma's region has country es, so one row is left.
        assertEquals(Arrays.asList("Gamma"), column(SortType.LATEST_WINES, "es", "WINE_NAME_UNI"));
    }
}
