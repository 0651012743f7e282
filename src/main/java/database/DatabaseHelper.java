package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.StoryDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserContextDao;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineImageDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import org.greenrobot.greendao.database.Database;

import java.util.Arrays;

/**
 * Opens the app's database once, through DaoMaster, and hands out its session, DAOs and
 * transactions. {@link #init(Context)} must run before any other member is used.
 */
public final class DatabaseHelper {

    /** File name of the database in the app's database directory. */
    public static final String DATABASE_NAME = "soltator.db";

    /** Set when opening found an older schema and rebuilt it, so the file is worth compacting. */
    public static boolean shouldVacuum;

    /**
     * The full-text tables the wine list search reads: virt_ plus a table's name over its text
     * columns, with the table's rowid as docid. Triggers keep each one as its table.
     */
    private static final String[][] SEARCH_TABLES = {
            {"USER_VINTAGE", "PERSONAL_NOTE"},
            {"VINTAGE", "NAME", "YEAR"},
            {"WINE", "NAME"},
            {"WINERY", "NAME"},
            {"FOOD", "NAME"},
            {"PLACE", "NAME", "ADDRESS"},
            {"REGION", "NAME"},
            {"COUNTRY", "NAME"},
            {"CORRECTIONS", "WINE_NAME", "WINERY_NAME", "VINTAGE_YEAR"},
            {"REVIEW", "NOTE"}};

    /**
     * The bottle sizes (VOLUME rows: id, name) the price screen and the quantity sheet offer; the
     * ids are the bottle_type_id values of the server's prices. The standard bottle comes first,
     * as a new price starts at the smallest id.
     */
    private static final Object[][] VOLUMES = {
            {1L, "75 cl"}, {2L, "150 cl"}, {3L, "37.5 cl"}, {4L, "50 cl"}, {5L, "300 cl"}};

    private static DatabaseHelper instance;

    /** The open database as greenDAO sees it. */
    public final Database db;
    /** The same open database as the platform sees it. */
    public final SQLiteDatabase database;

    private final DaoMaster daoMaster;
    private DaoSession daoSession;

    private DatabaseHelper(Context context) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                dropSearchTables(db);
                super.onUpgrade(db, oldVersion, newVersion);
                shouldVacuum = true;
            }
        };
        database = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        db = daoMaster.getDatabase();
        createTables(db);
        daoSession = daoMaster.newSession();
    }

    /** Opens the database (creating the schema on first use); later calls keep the open one. */
    public static synchronized DatabaseHelper init(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The helper opened by {@link #init(Context)}. */
    public static DatabaseHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseHelper.init(Context) has not been called");
        }
        return instance;
    }

    /** Creates every table that does not exist yet, and stores the bottle sizes not stored yet. */
    public static void createTables(Database db) {
        DaoMaster.createAllTables(db, true);
        createSearchTables(db);
        for (Object[] volume : VOLUMES) {
            db.execSQL("INSERT OR IGNORE INTO VOLUME (_id, NAME) VALUES (?, ?)", volume);
        }
    }

    /** Creates the search's full-text tables not made yet, filled from their tables, with their triggers. */
    public static void createSearchTables(Database db) {
        for (String[] table : SEARCH_TABLES) {
            String name = table[0];
            try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ?", new String[]{"virt_" + name})) {
                if (cursor.moveToFirst()) {
                    continue;
                }
            }
            String columns = TextUtils.join(", ", Arrays.copyOfRange(table, 1, table.length));
            db.execSQL("CREATE VIRTUAL TABLE virt_" + name + " USING fts4(" + columns + (table.length > 1 ? ", " : "") + "tokenize=unicode61)");
            if (table.length == 1) {
                continue;
            }
            String copy = "INSERT OR REPLACE INTO virt_" + name + " (docid, " + columns + ")";
            db.execSQL(copy + " SELECT rowid, " + columns + " FROM " + name);
            copy += " VALUES (new.rowid, new." + columns.replace(", ", ", new.") + ");";
            db.execSQL("CREATE TRIGGER virt_" + name + "_insert AFTER INSERT ON " + name + " BEGIN " + copy + " END");
            db.execSQL("CREATE TRIGGER virt_" + name + "_update AFTER UPDATE ON " + name + " BEGIN " + copy + " END");
            db.execSQL("CREATE TRIGGER virt_" + name + "_delete AFTER DELETE ON " + name + " BEGIN DELETE FROM virt_" + name + " WHERE docid = old.rowid; END");
        }
    }

    /** Drops the search's full-text tables and their triggers. */
    public static void dropSearchTables(Database db) {
        for (String[] table : SEARCH_TABLES) {
            for (String change : new String[]{"insert", "update", "delete"}) {
                db.execSQL("DROP TRIGGER IF EXISTS virt_" + table[0] + "_" + change);
            }
            db.execSQL("DROP TABLE IF EXISTS virt_" + table[0]);
        }
    }

    /** Drops every table that exists. */
    public static void clearTables(Database db) {
        DaoMaster.dropAllTables(db, true);
        dropSearchTables(db);
    }

    /** Starts a new session, so no entity cached by the old one is handed out again. */
    public static void reset() {
        DatabaseHelper helper = getInstance();
        helper.daoSession.clear();
        helper.daoSession = helper.daoMaster.newSession();
    }

    /** Deletes all stored data: every table is dropped and created empty, and the session is reset. */
    public static void clearAll() {
        Database db = getInstance().db;
        clearTables(db);
        createTables(db);
        reset();
    }

    public static DaoMaster getDaoMaster() {
        return getInstance().daoMaster;
    }

    public static DaoSession getDaoSession() {
        return getInstance().daoSession;
    }

    /** Runs sql with its values given as selectionArgs. */
    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return getInstance().db.rawQuery(sql, selectionArgs);
    }

    public static void beginTransaction() {
        getInstance().db.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getInstance().db.setTransactionSuccessful();
    }

    public static void endTransaction() {
        getInstance().db.endTransaction();
    }

    public static boolean isInTransaction() {
        return getInstance().db.inTransaction();
    }

    public static ActivityDao getActivityDao() {
        return getDaoSession().getActivityDao();
    }

    public static ActivityStatisticsDao getActivityStatisticsDao() {
        return getDaoSession().getActivityStatisticsDao();
    }

    public static CountryDao getCountryDao() {
        return getDaoSession().getCountryDao();
    }

    public static GrapeDao getGrapeDao() {
        return getDaoSession().getGrapeDao();
    }

    public static LabelScanDao getLabelScanDao() {
        return getDaoSession().getLabelScanDao();
    }

    public static MerchantDao getMerchantDao() {
        return getDaoSession().getMerchantDao();
    }

    public static PlaceDao getPlaceDao() {
        return getDaoSession().getPlaceDao();
    }

    public static RegionDao getRegionDao() {
        return getDaoSession().getRegionDao();
    }

    public static ReviewDao getReviewDao() {
        return getDaoSession().getReviewDao();
    }

    public static StoryDao getStoryDao() {
        return getDaoSession().getStoryDao();
    }

    public static TopListDao getTopListDao() {
        return getDaoSession().getTopListDao();
    }

    public static UserAdventureDao getUserAdventureDao() {
        return getDaoSession().getUserAdventureDao();
    }

    public static UserCellarDao getUserCellarDao() {
        return getDaoSession().getUserCellarDao();
    }

    public static UserContextDao getUserContextDao() {
        return getDaoSession().getUserContextDao();
    }

    public static UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    public static UserNotificationDao getUserNotificationDao() {
        return getDaoSession().getUserNotificationDao();
    }

    public static UserRatedGrapeDao getUserRatedGrapeDao() {
        return getDaoSession().getUserRatedGrapeDao();
    }

    public static UserRatedRegionDao getUserRatedRegionDao() {
        return getDaoSession().getUserRatedRegionDao();
    }

    public static UserVintageDao getUserVintageDao() {
        return getDaoSession().getUserVintageDao();
    }

    public static UserWineStyleDao getUserWineStyleDao() {
        return getDaoSession().getUserWineStyleDao();
    }

    public static VintageDao getVintageDao() {
        return getDaoSession().getVintageDao();
    }

    public static VolumeDao getVolumeDao() {
        return getDaoSession().getVolumeDao();
    }

    public static WineDao getWineDao() {
        return getDaoSession().getWineDao();
    }

    public static WineImageDao getWineImageDao() {
        return getDaoSession().getWineImageDao();
    }

    public static WineStyleDao getWineStyleDao() {
        return getDaoSession().getWineStyleDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao() {
        return getDaoSession().getWineStyleLevelDao();
    }

    public static WineTypeDao getWineTypeDao() {
        return getDaoSession().getWineTypeDao();
    }

    public static WineryDao getWineryDao() {
        return getDaoSession().getWineryDao();
    }
}
