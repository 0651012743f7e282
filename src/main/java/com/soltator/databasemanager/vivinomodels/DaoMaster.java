/*
 * Builds and tears down the SQLite schema for every entity DAO in this package, and hands out
 * sessions over one open database. createAllTables and dropAllTables call each DAO's static
 * createTable or dropTable in turn. The constructor registers the same DAO classes through
 * DaoClassRegistrar, and newSession passes the inherited db and daoConfigMap to a DaoSession. The
 * nested OpenHelper runs createAllTables when Android creates the database file. DevOpenHelper
 * answers a schema version change by dropping every table and creating them again, so the create
 * and drop lists must name the same DAOs.
 */
package com.soltator.databasemanager.vivinomodels;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.DaoClassRegistrar;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Extends greenDAO's AbstractDaoMaster, which holds the database and DAO configuration map that
 * both newSession methods read, so one master can serve many sessions over the same db.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed both to the open helpers and to AbstractDaoMaster. Android's SQLiteOpenHelper
     * compares it with the version stored in the database file, so raising it from 80 to 81 makes
     * the next open of an existing file call onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 80;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails if its table already exists, so pass true when
        // the schema may be partly present. Calls run in the same order as in dropAllTables and
        // the constructor's registrations.
        ActivityDao.createTable(db, ifNotExists);
        ActivityStatisticsDao.createTable(db, ifNotExists);
        AdventureDao.createTable(db, ifNotExists);
        AwardDao.createTable(db, ifNotExists);
        BadgesDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CellarHistoryDao.createTable(db, ifNotExists);
        CommunityReviewDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        CorrectionCommentDao.createTable(db, ifNotExists);
        CorrectionsDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        DbCurrencyDao.createTable(db, ifNotExists);
        DetectionRuleDao.createTable(db, ifNotExists);
        DrinkingWindowDao.createTable(db, ifNotExists);
        ExplorePriceDao.createTable(db, ifNotExists);
        FollowingReviewDao.createTable(db, ifNotExists);
        FoodDao.createTable(db, ifNotExists);
        FoodToWineDao.createTable(db, ifNotExists);
        FoodToWineStyleDao.createTable(db, ifNotExists);
        GrapeDao.createTable(db, ifNotExists);
        GrapeToCorrectionsDao.createTable(db, ifNotExists);
        GrapeToCountryDao.createTable(db, ifNotExists);
        GrapeToRegionDao.createTable(db, ifNotExists);
        GrapeToVintageDao.createTable(db, ifNotExists);
        GrapeToWineDao.createTable(db, ifNotExists);
        GrapeToWineStyleDao.createTable(db, ifNotExists);
        HelpfulReviewDao.createTable(db, ifNotExists);
        ItemCountDao.createTable(db, ifNotExists);
        LabelScanDao.createTable(db, ifNotExists);
        LastActivityDao.createTable(db, ifNotExists);
        LatestReviewDao.createTable(db, ifNotExists);
        LightWineryDao.createTable(db, ifNotExists);
        MarketPriceDao.createTable(db, ifNotExists);
        MarketSettingsDao.createTable(db, ifNotExists);
        MatchPercentageDao.createTable(db, ifNotExists);
        MedianDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationParametersDao.createTable(db, ifNotExists);
        NotificationStatusDao.createTable(db, ifNotExists);
        OtherFollowersDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceAvailabilityDao.createTable(db, ifNotExists);
        QuickCompareDao.createTable(db, ifNotExists);
        RankingDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        SmartOrderDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        TopListDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserAdventureDao.createTable(db, ifNotExists);
        UserCellarDao.createTable(db, ifNotExists);
        UserContextDao.createTable(db, ifNotExists);
        UserNotificationDao.createTable(db, ifNotExists);
        UserPriceRangeDao.createTable(db, ifNotExists);
        UserRatedGrapeDao.createTable(db, ifNotExists);
        UserRatedRegionDao.createTable(db, ifNotExists);
        UserRelationshipDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        UserVintageDao.createTable(db, ifNotExists);
        UserWinePreferenceDao.createTable(db, ifNotExists);
        UserWineStyleDao.createTable(db, ifNotExists);
        UsersFbFriendsDao.createTable(db, ifNotExists);
        ViewToActivityDao.createTable(db, ifNotExists);
        VintageDao.createTable(db, ifNotExists);
        VintageRankingDao.createTable(db, ifNotExists);
        VintageReviewDao.createTable(db, ifNotExists);
        VintageStatisticsDao.createTable(db, ifNotExists);
        VintageTopListRankingDao.createTable(db, ifNotExists);
        VolumeDao.createTable(db, ifNotExists);
        WineDao.createTable(db, ifNotExists);
        WineBandInteractionDao.createTable(db, ifNotExists);
        WineCriticDao.createTable(db, ifNotExists);
        WineCriticReviewDao.createTable(db, ifNotExists);
        WineExplorerSearchDao.createTable(db, ifNotExists);
        WineFactsDao.createTable(db, ifNotExists);
        WineImageDao.createTable(db, ifNotExists);
        WineRankingDao.createTable(db, ifNotExists);
        WineSearchHistoryDao.createTable(db, ifNotExists);
        WineStatisticsDao.createTable(db, ifNotExists);
        WineStyleDao.createTable(db, ifNotExists);
        WineStyleFactsDao.createTable(db, ifNotExists);
        WineStyleLevelDao.createTable(db, ifNotExists);
        WineStyleLevelUpDao.createTable(db, ifNotExists);
        WineStyleRelatedDao.createTable(db, ifNotExists);
        WineTypeDao.createTable(db, ifNotExists);
        WineryDao.createTable(db, ifNotExists);
        WineryGroupDao.createTable(db, ifNotExists);
        WineryReviewDao.createTable(db, ifNotExists);
        WinerySponsorshipDao.createTable(db, ifNotExists);
        // Last of the tables: a new entity DAO needs a createTable call here, a dropTable call in
        // dropAllTables and an entry in the constructor's registrations.
        WineryStatisticsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that an older schema never had is skipped instead of raising
        // an error, which lets DevOpenHelper drop everything whatever the previous version
        // contained.
        ActivityDao.dropTable(db, ifExists);
        ActivityStatisticsDao.dropTable(db, ifExists);
        AdventureDao.dropTable(db, ifExists);
        AwardDao.dropTable(db, ifExists);
        BadgesDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CellarHistoryDao.dropTable(db, ifExists);
        CommunityReviewDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        CorrectionCommentDao.dropTable(db, ifExists);
        CorrectionsDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        DbCurrencyDao.dropTable(db, ifExists);
        DetectionRuleDao.dropTable(db, ifExists);
        DrinkingWindowDao.dropTable(db, ifExists);
        ExplorePriceDao.dropTable(db, ifExists);
        FollowingReviewDao.dropTable(db, ifExists);
        FoodDao.dropTable(db, ifExists);
        FoodToWineDao.dropTable(db, ifExists);
        FoodToWineStyleDao.dropTable(db, ifExists);
        GrapeDao.dropTable(db, ifExists);
        GrapeToCorrectionsDao.dropTable(db, ifExists);
        GrapeToCountryDao.dropTable(db, ifExists);
        GrapeToRegionDao.dropTable(db, ifExists);
        GrapeToVintageDao.dropTable(db, ifExists);
        GrapeToWineDao.dropTable(db, ifExists);
        GrapeToWineStyleDao.dropTable(db, ifExists);
        HelpfulReviewDao.dropTable(db, ifExists);
        ItemCountDao.dropTable(db, ifExists);
        LabelScanDao.dropTable(db, ifExists);
        LastActivityDao.dropTable(db, ifExists);
        LatestReviewDao.dropTable(db, ifExists);
        LightWineryDao.dropTable(db, ifExists);
        MarketPriceDao.dropTable(db, ifExists);
        MarketSettingsDao.dropTable(db, ifExists);
        MatchPercentageDao.dropTable(db, ifExists);
        MedianDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationParametersDao.dropTable(db, ifExists);
        NotificationStatusDao.dropTable(db, ifExists);
        OtherFollowersDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        PlanDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceAvailabilityDao.dropTable(db, ifExists);
        QuickCompareDao.dropTable(db, ifExists);
        RankingDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        SmartOrderDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        TopListDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserAdventureDao.dropTable(db, ifExists);
        UserCellarDao.dropTable(db, ifExists);
        UserContextDao.dropTable(db, ifExists);
        UserNotificationDao.dropTable(db, ifExists);
        UserPriceRangeDao.dropTable(db, ifExists);
        UserRatedGrapeDao.dropTable(db, ifExists);
        UserRatedRegionDao.dropTable(db, ifExists);
        UserRelationshipDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        UserVintageDao.dropTable(db, ifExists);
        UserWinePreferenceDao.dropTable(db, ifExists);
        UserWineStyleDao.dropTable(db, ifExists);
        UsersFbFriendsDao.dropTable(db, ifExists);
        ViewToActivityDao.dropTable(db, ifExists);
        VintageDao.dropTable(db, ifExists);
        VintageRankingDao.dropTable(db, ifExists);
        VintageReviewDao.dropTable(db, ifExists);
        VintageStatisticsDao.dropTable(db, ifExists);
        VintageTopListRankingDao.dropTable(db, ifExists);
        VolumeDao.dropTable(db, ifExists);
        WineDao.dropTable(db, ifExists);
        WineBandInteractionDao.dropTable(db, ifExists);
        WineCriticDao.dropTable(db, ifExists);
        WineCriticReviewDao.dropTable(db, ifExists);
        WineExplorerSearchDao.dropTable(db, ifExists);
        WineFactsDao.dropTable(db, ifExists);
        WineImageDao.dropTable(db, ifExists);
        WineRankingDao.dropTable(db, ifExists);
        WineSearchHistoryDao.dropTable(db, ifExists);
        WineStatisticsDao.dropTable(db, ifExists);
        WineStyleDao.dropTable(db, ifExists);
        WineStyleFactsDao.dropTable(db, ifExists);
        WineStyleLevelDao.dropTable(db, ifExists);
        WineStyleLevelUpDao.dropTable(db, ifExists);
        WineStyleRelatedDao.dropTable(db, ifExists);
        WineTypeDao.dropTable(db, ifExists);
        WineryDao.dropTable(db, ifExists);
        WineryGroupDao.dropTable(db, ifExists);
        WineryReviewDao.dropTable(db, ifExists);
        WinerySponsorshipDao.dropTable(db, ifExists);
        // Any table left out of this list survives an upgrade and then makes the following
        // onCreate fail, since onCreate creates tables without IF NOT EXISTS.
        WineryStatisticsDao.dropTable(db, ifExists);
    }
    
    /**
     * Base helper that supplies only table creation. It passes SCHEMA_VERSION to greenDAO's
     * DatabaseOpenHelper and leaves what happens on a version change to subclasses such as
     * DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * The CursorFactory variant lets callers supply their own cursor creation; a null factory
         * gives Android's default cursors.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs once, when the database file has no schema yet, so ifNotExists is false: every
            // table is expected to be absent, and a leftover table surfaces as an SQL error
            // instead of silently keeping an old layout.
            createAllTables(db, false);
        }
    }

    /**
     * Development helper whose upgrade path discards data instead of migrating it.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Receives the stored version as oldVersion and SCHEMA_VERSION as newVersion, but neither
         * number is consulted, so a jump from 60 to 80 is handled exactly like one from 79 to 80.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops before recreating so each table gets the current layout, with ifExists true
            // covering tables the old version never had. Every stored row is lost in the process.
            dropAllTables(db, true);
            // Reuses onCreate, so the rebuilt schema matches a fresh install; a table that
            // dropAllTables did not remove would make this call fail.
            onCreate(db);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * @return a new DaoSession for the development database
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which triggers onCreate on a new file, or
        // DevOpenHelper.onUpgrade when the stored version is lower than SCHEMA_VERSION. Each call
        // builds a new helper and master for the given file name.
        Database db = new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The returned session uses the Session identity scope chosen by the no-argument
        // newSession.
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and delegates, so both
        // constructors go through the same registration.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Stores db and SCHEMA_VERSION in AbstractDaoMaster before any registration, since each
        // registration below is handed this master.
        super(db, SCHEMA_VERSION);
        // Each call registers four DAO classes with this master
        DaoClassRegistrar.registerDaoClasses(this, ActivityDao.class, ActivityStatisticsDao.class, AdventureDao.class,
                AwardDao.class);
        DaoClassRegistrar.registerDaoClasses(this, BadgesDao.class, CartDao.class, CartItemDao.class,
                CellarHistoryDao.class);
        DaoClassRegistrar.registerDaoClasses(this, CommunityReviewDao.class, CompetitionDao.class,
                CorrectionCommentDao.class, CorrectionsDao.class);
        DaoClassRegistrar.registerDaoClasses(this, CountryDao.class, DbCurrencyDao.class, DetectionRuleDao.class,
                DrinkingWindowDao.class);
        DaoClassRegistrar.registerDaoClasses(this, ExplorePriceDao.class, FollowingReviewDao.class, FoodDao.class,
                FoodToWineDao.class);
        DaoClassRegistrar.registerDaoClasses(this, FoodToWineStyleDao.class, GrapeDao.class, GrapeToCorrectionsDao.class,
                GrapeToCountryDao.class);
        DaoClassRegistrar.registerDaoClasses(this, GrapeToRegionDao.class, GrapeToVintageDao.class, GrapeToWineDao.class,
                GrapeToWineStyleDao.class);
        DaoClassRegistrar.registerDaoClasses(this, HelpfulReviewDao.class, ItemCountDao.class, LabelScanDao.class,
                LastActivityDao.class);
        DaoClassRegistrar.registerDaoClasses(this, LatestReviewDao.class, LightWineryDao.class, MarketPriceDao.class,
                MarketSettingsDao.class);
        DaoClassRegistrar.registerDaoClasses(this, MatchPercentageDao.class, MedianDao.class, MerchantDao.class,
                NotificationDao.class);
        DaoClassRegistrar.registerDaoClasses(this, NotificationParametersDao.class, NotificationStatusDao.class,
                OtherFollowersDao.class, PlaceDao.class);
        DaoClassRegistrar.registerDaoClasses(this, PlanDao.class, PriceDao.class, PriceAvailabilityDao.class,
                QuickCompareDao.class);
        DaoClassRegistrar.registerDaoClasses(this, RankingDao.class, RegionDao.class, ReviewDao.class,
                SmartOrderDao.class);
        DaoClassRegistrar.registerDaoClasses(this, StoryDao.class, TopListDao.class, UserDao.class,
                UserAdventureDao.class);
        DaoClassRegistrar.registerDaoClasses(this, UserCellarDao.class, UserContextDao.class, UserNotificationDao.class,
                UserPriceRangeDao.class);
        DaoClassRegistrar.registerDaoClasses(this, UserRatedGrapeDao.class, UserRatedRegionDao.class,
                UserRelationshipDao.class, UserStatisticsDao.class);
        DaoClassRegistrar.registerDaoClasses(this, UserVintageDao.class, UserWinePreferenceDao.class,
                UserWineStyleDao.class, UsersFbFriendsDao.class);
        DaoClassRegistrar.registerDaoClasses(this, ViewToActivityDao.class, VintageDao.class, VintageRankingDao.class,
                VintageReviewDao.class);
        DaoClassRegistrar.registerDaoClasses(this, VintageStatisticsDao.class, VintageTopListRankingDao.class,
                VolumeDao.class, WineDao.class);
        DaoClassRegistrar.registerDaoClasses(this, WineBandInteractionDao.class, WineCriticDao.class,
                WineCriticReviewDao.class, WineExplorerSearchDao.class);
        DaoClassRegistrar.registerDaoClasses(this, WineFactsDao.class, WineImageDao.class, WineRankingDao.class,
                WineSearchHistoryDao.class);
        DaoClassRegistrar.registerDaoClasses(this, WineStatisticsDao.class, WineStyleDao.class, WineStyleFactsDao.class,
                WineStyleLevelDao.class);
        DaoClassRegistrar.registerDaoClasses(this, WineStyleLevelUpDao.class, WineStyleRelatedDao.class,
                WineTypeDao.class, WineryDao.class);
        // Last group. A DAO absent from these calls is not registered with this master even when
        // createAllTables has built its table.
        DaoClassRegistrar.registerDaoClasses(this, WineryGroupDao.class, WineryReviewDao.class,
                WinerySponsorshipDao.class, WineryStatisticsDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope: within the returned session, greenDAO hands back the same Java
        // object for repeated loads of one row, so a change made through one reference is seen by
        // every holder in that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick the scope, for example IdentityScopeType.None to get fresh objects on
        // each load instead of cached ones. Every session still shares this master's db and
        // daoConfigMap.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
