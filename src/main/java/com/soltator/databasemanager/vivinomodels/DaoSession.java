/*
 * Builds one greenDAO session over a fixed set of entity tables and gives callers one DAO per
 * table. The constructor takes a template DaoConfig for each DAO class from the caller's map and
 * clones it. It gives the clone an identity scope of the requested type, builds the DAO on that
 * clone with this session as its owner, and registers the DAO under its entity class with the base
 * session. The clones and DAOs sit in paired final fields for the session's whole life. Callers
 * reach a DAO through its getter or through the base session's class-keyed methods, and both paths
 * hit the same instance and cache. clear() empties each clone's identity scope but leaves stored
 * rows alone.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the session-private copies of the table configs and the DAOs built on them. It extends
 * AbstractDaoSession, so it also inherits the class-keyed entry points that dispatch on an
 * entity's class to the DAOs registered in the constructor. It also inherits helpers such as
 * running work in a transaction on the shared Database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session DaoConfig clones, one per DAO class. Each holds its table's metadata and, after
     * initIdentityScope, this session's cache of loaded entities for that table. They are final
     * and set only in the constructor. clear() resets their caches, so they are kept as fields
     * rather than only handed to the DAOs.
     */
    private final DaoConfig activityDaoConfig;
    /**
     * Like every config field here, it is never exposed by a getter. Outside code reaches its
     * cache only through the matching DAO or through clear().
     */
    private final DaoConfig activityStatisticsDaoConfig;
    private final DaoConfig adventureDaoConfig;
    private final DaoConfig awardDaoConfig;
    private final DaoConfig badgesDaoConfig;
    private final DaoConfig cartDaoConfig;
    private final DaoConfig cartItemDaoConfig;
    private final DaoConfig cellarHistoryDaoConfig;
    private final DaoConfig communityReviewDaoConfig;
    private final DaoConfig competitionDaoConfig;
    private final DaoConfig correctionCommentDaoConfig;
    private final DaoConfig correctionsDaoConfig;
    private final DaoConfig countryDaoConfig;
    /**
     * The naming pattern is the same as for the others. The map key that fills it is
     * DbCurrencyDao.class, and the entity registered for the DAO built on it is DbCurrency.class.
     */
    private final DaoConfig dbCurrencyDaoConfig;
    private final DaoConfig detectionRuleDaoConfig;
    private final DaoConfig drinkingWindowDaoConfig;
    private final DaoConfig explorePriceDaoConfig;
    private final DaoConfig followingReviewDaoConfig;
    private final DaoConfig foodDaoConfig;
    private final DaoConfig foodToWineDaoConfig;
    private final DaoConfig foodToWineStyleDaoConfig;
    private final DaoConfig grapeDaoConfig;
    private final DaoConfig grapeToCorrectionsDaoConfig;
    private final DaoConfig grapeToCountryDaoConfig;
    private final DaoConfig grapeToRegionDaoConfig;
    private final DaoConfig grapeToVintageDaoConfig;
    private final DaoConfig grapeToWineDaoConfig;
    private final DaoConfig grapeToWineStyleDaoConfig;
    private final DaoConfig helpfulReviewDaoConfig;
    private final DaoConfig itemCountDaoConfig;
    private final DaoConfig labelScanDaoConfig;
    private final DaoConfig lastActivityDaoConfig;
    private final DaoConfig latestReviewDaoConfig;
    private final DaoConfig lightWineryDaoConfig;
    private final DaoConfig marketPriceDaoConfig;
    private final DaoConfig marketSettingsDaoConfig;
    private final DaoConfig matchPercentageDaoConfig;
    private final DaoConfig medianDaoConfig;
    private final DaoConfig merchantDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig notificationParametersDaoConfig;
    private final DaoConfig notificationStatusDaoConfig;
    private final DaoConfig otherFollowersDaoConfig;
    private final DaoConfig placeDaoConfig;
    private final DaoConfig planDaoConfig;
    private final DaoConfig priceDaoConfig;
    private final DaoConfig priceAvailabilityDaoConfig;
    private final DaoConfig quickCompareDaoConfig;
    private final DaoConfig rankingDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig reviewDaoConfig;
    private final DaoConfig smartOrderDaoConfig;
    private final DaoConfig storyDaoConfig;
    private final DaoConfig topListDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userAdventureDaoConfig;
    private final DaoConfig userCellarDaoConfig;
    private final DaoConfig userContextDaoConfig;
    private final DaoConfig userNotificationDaoConfig;
    private final DaoConfig userPriceRangeDaoConfig;
    private final DaoConfig userRatedGrapeDaoConfig;
    private final DaoConfig userRatedRegionDaoConfig;
    private final DaoConfig userRelationshipDaoConfig;
    private final DaoConfig userStatisticsDaoConfig;
    private final DaoConfig userVintageDaoConfig;
    private final DaoConfig userWinePreferenceDaoConfig;
    private final DaoConfig userWineStyleDaoConfig;
    private final DaoConfig usersFbFriendsDaoConfig;
    private final DaoConfig viewToActivityDaoConfig;
    private final DaoConfig vintageDaoConfig;
    private final DaoConfig vintageRankingDaoConfig;
    private final DaoConfig vintageReviewDaoConfig;
    private final DaoConfig vintageStatisticsDaoConfig;
    private final DaoConfig vintageTopListRankingDaoConfig;
    private final DaoConfig volumeDaoConfig;
    private final DaoConfig wineDaoConfig;
    private final DaoConfig wineBandInteractionDaoConfig;
    private final DaoConfig wineCriticDaoConfig;
    private final DaoConfig wineCriticReviewDaoConfig;
    private final DaoConfig wineExplorerSearchDaoConfig;
    private final DaoConfig wineFactsDaoConfig;
    private final DaoConfig wineImageDaoConfig;
    private final DaoConfig wineRankingDaoConfig;
    private final DaoConfig wineSearchHistoryDaoConfig;
    private final DaoConfig wineStatisticsDaoConfig;
    private final DaoConfig wineStyleDaoConfig;
    private final DaoConfig wineStyleFactsDaoConfig;
    private final DaoConfig wineStyleLevelDaoConfig;
    private final DaoConfig wineStyleLevelUpDaoConfig;
    private final DaoConfig wineStyleRelatedDaoConfig;
    private final DaoConfig wineTypeDaoConfig;
    private final DaoConfig wineryDaoConfig;
    private final DaoConfig wineryGroupDaoConfig;
    private final DaoConfig wineryReviewDaoConfig;
    private final DaoConfig winerySponsorshipDaoConfig;
    /**
     * Last config field. Each field in this block must be assigned exactly once in the
     * constructor, because Java requires a final field to be definitely assigned before the
     * constructor returns.
     */
    private final DaoConfig wineryStatisticsDaoConfig;

    /**
     * The DAOs, each built on the config clone with the matching name and owned by this session. A
     * getter returns the same instance every time, and the constructor registers that instance for
     * its entity class, so both access paths share one cache.
     */
    private final ActivityDao activityDao;
    private final ActivityStatisticsDao activityStatisticsDao;
    private final AdventureDao adventureDao;
    private final AwardDao awardDao;
    private final BadgesDao badgesDao;
    private final CartDao cartDao;
    private final CartItemDao cartItemDao;
    private final CellarHistoryDao cellarHistoryDao;
    private final CommunityReviewDao communityReviewDao;
    private final CompetitionDao competitionDao;
    private final CorrectionCommentDao correctionCommentDao;
    private final CorrectionsDao correctionsDao;
    private final CountryDao countryDao;
    private final DbCurrencyDao dbCurrencyDao;
    private final DetectionRuleDao detectionRuleDao;
    private final DrinkingWindowDao drinkingWindowDao;
    private final ExplorePriceDao explorePriceDao;
    private final FollowingReviewDao followingReviewDao;
    private final FoodDao foodDao;
    private final FoodToWineDao foodToWineDao;
    private final FoodToWineStyleDao foodToWineStyleDao;
    private final GrapeDao grapeDao;
    private final GrapeToCorrectionsDao grapeToCorrectionsDao;
    private final GrapeToCountryDao grapeToCountryDao;
    private final GrapeToRegionDao grapeToRegionDao;
    private final GrapeToVintageDao grapeToVintageDao;
    private final GrapeToWineDao grapeToWineDao;
    private final GrapeToWineStyleDao grapeToWineStyleDao;
    private final HelpfulReviewDao helpfulReviewDao;
    private final ItemCountDao itemCountDao;
    private final LabelScanDao labelScanDao;
    private final LastActivityDao lastActivityDao;
    private final LatestReviewDao latestReviewDao;
    private final LightWineryDao lightWineryDao;
    private final MarketPriceDao marketPriceDao;
    private final MarketSettingsDao marketSettingsDao;
    private final MatchPercentageDao matchPercentageDao;
    private final MedianDao medianDao;
    private final MerchantDao merchantDao;
    private final NotificationDao notificationDao;
    private final NotificationParametersDao notificationParametersDao;
    private final NotificationStatusDao notificationStatusDao;
    private final OtherFollowersDao otherFollowersDao;
    private final PlaceDao placeDao;
    private final PlanDao planDao;
    private final PriceDao priceDao;
    private final PriceAvailabilityDao priceAvailabilityDao;
    private final QuickCompareDao quickCompareDao;
    private final RankingDao rankingDao;
    private final RegionDao regionDao;
    private final ReviewDao reviewDao;
    private final SmartOrderDao smartOrderDao;
    private final StoryDao storyDao;
    private final TopListDao topListDao;
    private final UserDao userDao;
    private final UserAdventureDao userAdventureDao;
    private final UserCellarDao userCellarDao;
    private final UserContextDao userContextDao;
    private final UserNotificationDao userNotificationDao;
    private final UserPriceRangeDao userPriceRangeDao;
    private final UserRatedGrapeDao userRatedGrapeDao;
    private final UserRatedRegionDao userRatedRegionDao;
    private final UserRelationshipDao userRelationshipDao;
    private final UserStatisticsDao userStatisticsDao;
    private final UserVintageDao userVintageDao;
    private final UserWinePreferenceDao userWinePreferenceDao;
    private final UserWineStyleDao userWineStyleDao;
    private final UsersFbFriendsDao usersFbFriendsDao;
    private final ViewToActivityDao viewToActivityDao;
    private final VintageDao vintageDao;
    private final VintageRankingDao vintageRankingDao;
    private final VintageReviewDao vintageReviewDao;
    private final VintageStatisticsDao vintageStatisticsDao;
    private final VintageTopListRankingDao vintageTopListRankingDao;
    private final VolumeDao volumeDao;
    private final WineDao wineDao;
    private final WineBandInteractionDao wineBandInteractionDao;
    private final WineCriticDao wineCriticDao;
    private final WineCriticReviewDao wineCriticReviewDao;
    private final WineExplorerSearchDao wineExplorerSearchDao;
    private final WineFactsDao wineFactsDao;
    private final WineImageDao wineImageDao;
    private final WineRankingDao wineRankingDao;
    private final WineSearchHistoryDao wineSearchHistoryDao;
    private final WineStatisticsDao wineStatisticsDao;
    private final WineStyleDao wineStyleDao;
    private final WineStyleFactsDao wineStyleFactsDao;
    private final WineStyleLevelDao wineStyleLevelDao;
    private final WineStyleLevelUpDao wineStyleLevelUpDao;
    private final WineStyleRelatedDao wineStyleRelatedDao;
    private final WineTypeDao wineTypeDao;
    private final WineryDao wineryDao;
    private final WineryGroupDao wineryGroupDao;
    private final WineryReviewDao wineryReviewDao;
    private final WinerySponsorshipDao winerySponsorshipDao;
    /**
     * Last DAO field. Like the others it is final and set with new, so after construction it is
     * never null and never replaced, not even by clear().
     */
    private final WineryStatisticsDao wineryStatisticsDao;

    /**
     * The caller, usually the code that opened the database, supplies the Database, the identity
     * scope type that every table in this session uses, and a map with one template DaoConfig per
     * DAO class. The work runs in three strict phases: clone and scope all configs, build all
     * DAOs, then register them all. Each phase depends on the one before it being complete.
     */
    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to AbstractDaoSession. The base class keeps it for session-wide work
        // such as transactions. This is the first statement, as Java requires for a super call.
        super(db);

        // Map.get returns null for a class the map does not hold, so a template missing from
        // daoConfigMap makes this clone() call throw a NullPointerException and the session is
        // never built. Cloning gives this session its own DaoConfig, so the identity scope set on
        // the next line belongs to this session only. The map's template, which other sessions may
        // clone in turn, stays unchanged.
        activityDaoConfig = daoConfigMap.get(ActivityDao.class).clone();
        // Sets the clone's cache according to identityScope. With a session scope, two loads of
        // the same key through this table's DAO return the same object until clear() runs. With no
        // scope, each load builds a new object. The scope must be set before the DAO is
        // constructed on this config.
        activityDaoConfig.initIdentityScope(identityScope);

        // Same clone-then-scope pair as above. Every table in the session gets the same
        // identityScope, so there is no per-table choice. A table that needs a different scope
        // type would need its own code here.
        activityStatisticsDaoConfig = daoConfigMap.get(ActivityStatisticsDao.class).clone();
        activityStatisticsDaoConfig.initIdentityScope(identityScope);

        adventureDaoConfig = daoConfigMap.get(AdventureDao.class).clone();
        adventureDaoConfig.initIdentityScope(identityScope);

        awardDaoConfig = daoConfigMap.get(AwardDao.class).clone();
        awardDaoConfig.initIdentityScope(identityScope);

        badgesDaoConfig = daoConfigMap.get(BadgesDao.class).clone();
        badgesDaoConfig.initIdentityScope(identityScope);

        cartDaoConfig = daoConfigMap.get(CartDao.class).clone();
        cartDaoConfig.initIdentityScope(identityScope);

        cartItemDaoConfig = daoConfigMap.get(CartItemDao.class).clone();
        cartItemDaoConfig.initIdentityScope(identityScope);

        cellarHistoryDaoConfig = daoConfigMap.get(CellarHistoryDao.class).clone();
        cellarHistoryDaoConfig.initIdentityScope(identityScope);

        communityReviewDaoConfig = daoConfigMap.get(CommunityReviewDao.class).clone();
        communityReviewDaoConfig.initIdentityScope(identityScope);

        competitionDaoConfig = daoConfigMap.get(CompetitionDao.class).clone();
        competitionDaoConfig.initIdentityScope(identityScope);

        correctionCommentDaoConfig = daoConfigMap.get(CorrectionCommentDao.class).clone();
        correctionCommentDaoConfig.initIdentityScope(identityScope);

        correctionsDaoConfig = daoConfigMap.get(CorrectionsDao.class).clone();
        correctionsDaoConfig.initIdentityScope(identityScope);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(identityScope);

        dbCurrencyDaoConfig = daoConfigMap.get(DbCurrencyDao.class).clone();
        dbCurrencyDaoConfig.initIdentityScope(identityScope);

        detectionRuleDaoConfig = daoConfigMap.get(DetectionRuleDao.class).clone();
        detectionRuleDaoConfig.initIdentityScope(identityScope);

        drinkingWindowDaoConfig = daoConfigMap.get(DrinkingWindowDao.class).clone();
        drinkingWindowDaoConfig.initIdentityScope(identityScope);

        explorePriceDaoConfig = daoConfigMap.get(ExplorePriceDao.class).clone();
        explorePriceDaoConfig.initIdentityScope(identityScope);

        followingReviewDaoConfig = daoConfigMap.get(FollowingReviewDao.class).clone();
        followingReviewDaoConfig.initIdentityScope(identityScope);

        foodDaoConfig = daoConfigMap.get(FoodDao.class).clone();
        foodDaoConfig.initIdentityScope(identityScope);

        foodToWineDaoConfig = daoConfigMap.get(FoodToWineDao.class).clone();
        foodToWineDaoConfig.initIdentityScope(identityScope);

        foodToWineStyleDaoConfig = daoConfigMap.get(FoodToWineStyleDao.class).clone();
        foodToWineStyleDaoConfig.initIdentityScope(identityScope);

        // Each table's template is looked up by its DAO class, not by its entity class.
        // GrapeDao.class here fetches the config that GrapeDao is later built on.
        grapeDaoConfig = daoConfigMap.get(GrapeDao.class).clone();
        grapeDaoConfig.initIdentityScope(identityScope);

        grapeToCorrectionsDaoConfig = daoConfigMap.get(GrapeToCorrectionsDao.class).clone();
        grapeToCorrectionsDaoConfig.initIdentityScope(identityScope);

        grapeToCountryDaoConfig = daoConfigMap.get(GrapeToCountryDao.class).clone();
        grapeToCountryDaoConfig.initIdentityScope(identityScope);

        grapeToRegionDaoConfig = daoConfigMap.get(GrapeToRegionDao.class).clone();
        grapeToRegionDaoConfig.initIdentityScope(identityScope);

        grapeToVintageDaoConfig = daoConfigMap.get(GrapeToVintageDao.class).clone();
        grapeToVintageDaoConfig.initIdentityScope(identityScope);

        grapeToWineDaoConfig = daoConfigMap.get(GrapeToWineDao.class).clone();
        grapeToWineDaoConfig.initIdentityScope(identityScope);

        grapeToWineStyleDaoConfig = daoConfigMap.get(GrapeToWineStyleDao.class).clone();
        grapeToWineStyleDaoConfig.initIdentityScope(identityScope);

        helpfulReviewDaoConfig = daoConfigMap.get(HelpfulReviewDao.class).clone();
        helpfulReviewDaoConfig.initIdentityScope(identityScope);

        itemCountDaoConfig = daoConfigMap.get(ItemCountDao.class).clone();
        itemCountDaoConfig.initIdentityScope(identityScope);

        labelScanDaoConfig = daoConfigMap.get(LabelScanDao.class).clone();
        labelScanDaoConfig.initIdentityScope(identityScope);

        lastActivityDaoConfig = daoConfigMap.get(LastActivityDao.class).clone();
        lastActivityDaoConfig.initIdentityScope(identityScope);

        latestReviewDaoConfig = daoConfigMap.get(LatestReviewDao.class).clone();
        latestReviewDaoConfig.initIdentityScope(identityScope);

        lightWineryDaoConfig = daoConfigMap.get(LightWineryDao.class).clone();
        lightWineryDaoConfig.initIdentityScope(identityScope);

        marketPriceDaoConfig = daoConfigMap.get(MarketPriceDao.class).clone();
        marketPriceDaoConfig.initIdentityScope(identityScope);

        marketSettingsDaoConfig = daoConfigMap.get(MarketSettingsDao.class).clone();
        marketSettingsDaoConfig.initIdentityScope(identityScope);

        matchPercentageDaoConfig = daoConfigMap.get(MatchPercentageDao.class).clone();
        matchPercentageDaoConfig.initIdentityScope(identityScope);

        medianDaoConfig = daoConfigMap.get(MedianDao.class).clone();
        medianDaoConfig.initIdentityScope(identityScope);

        merchantDaoConfig = daoConfigMap.get(MerchantDao.class).clone();
        merchantDaoConfig.initIdentityScope(identityScope);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(identityScope);

        notificationParametersDaoConfig = daoConfigMap.get(NotificationParametersDao.class).clone();
        notificationParametersDaoConfig.initIdentityScope(identityScope);

        notificationStatusDaoConfig = daoConfigMap.get(NotificationStatusDao.class).clone();
        notificationStatusDaoConfig.initIdentityScope(identityScope);

        otherFollowersDaoConfig = daoConfigMap.get(OtherFollowersDao.class).clone();
        otherFollowersDaoConfig.initIdentityScope(identityScope);

        placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(identityScope);

        planDaoConfig = daoConfigMap.get(PlanDao.class).clone();
        planDaoConfig.initIdentityScope(identityScope);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.initIdentityScope(identityScope);

        priceAvailabilityDaoConfig = daoConfigMap.get(PriceAvailabilityDao.class).clone();
        priceAvailabilityDaoConfig.initIdentityScope(identityScope);

        quickCompareDaoConfig = daoConfigMap.get(QuickCompareDao.class).clone();
        quickCompareDaoConfig.initIdentityScope(identityScope);

        rankingDaoConfig = daoConfigMap.get(RankingDao.class).clone();
        rankingDaoConfig.initIdentityScope(identityScope);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(identityScope);

        reviewDaoConfig = daoConfigMap.get(ReviewDao.class).clone();
        reviewDaoConfig.initIdentityScope(identityScope);

        smartOrderDaoConfig = daoConfigMap.get(SmartOrderDao.class).clone();
        smartOrderDaoConfig.initIdentityScope(identityScope);

        storyDaoConfig = daoConfigMap.get(StoryDao.class).clone();
        storyDaoConfig.initIdentityScope(identityScope);

        topListDaoConfig = daoConfigMap.get(TopListDao.class).clone();
        topListDaoConfig.initIdentityScope(identityScope);

        // Like every template lookup, this uses the key type of daoConfigMap, Class<? extends
        // AbstractDao<?, ?>>. A map built for a different set of DAO classes fails here at the
        // first class it lacks, not later.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(identityScope);

        userAdventureDaoConfig = daoConfigMap.get(UserAdventureDao.class).clone();
        userAdventureDaoConfig.initIdentityScope(identityScope);

        userCellarDaoConfig = daoConfigMap.get(UserCellarDao.class).clone();
        userCellarDaoConfig.initIdentityScope(identityScope);

        userContextDaoConfig = daoConfigMap.get(UserContextDao.class).clone();
        userContextDaoConfig.initIdentityScope(identityScope);

        userNotificationDaoConfig = daoConfigMap.get(UserNotificationDao.class).clone();
        userNotificationDaoConfig.initIdentityScope(identityScope);

        userPriceRangeDaoConfig = daoConfigMap.get(UserPriceRangeDao.class).clone();
        userPriceRangeDaoConfig.initIdentityScope(identityScope);

        userRatedGrapeDaoConfig = daoConfigMap.get(UserRatedGrapeDao.class).clone();
        userRatedGrapeDaoConfig.initIdentityScope(identityScope);

        userRatedRegionDaoConfig = daoConfigMap.get(UserRatedRegionDao.class).clone();
        userRatedRegionDaoConfig.initIdentityScope(identityScope);

        userRelationshipDaoConfig = daoConfigMap.get(UserRelationshipDao.class).clone();
        userRelationshipDaoConfig.initIdentityScope(identityScope);

        userStatisticsDaoConfig = daoConfigMap.get(UserStatisticsDao.class).clone();
        userStatisticsDaoConfig.initIdentityScope(identityScope);

        userVintageDaoConfig = daoConfigMap.get(UserVintageDao.class).clone();
        userVintageDaoConfig.initIdentityScope(identityScope);

        userWinePreferenceDaoConfig = daoConfigMap.get(UserWinePreferenceDao.class).clone();
        userWinePreferenceDaoConfig.initIdentityScope(identityScope);

        userWineStyleDaoConfig = daoConfigMap.get(UserWineStyleDao.class).clone();
        userWineStyleDaoConfig.initIdentityScope(identityScope);

        usersFbFriendsDaoConfig = daoConfigMap.get(UsersFbFriendsDao.class).clone();
        usersFbFriendsDaoConfig.initIdentityScope(identityScope);

        viewToActivityDaoConfig = daoConfigMap.get(ViewToActivityDao.class).clone();
        viewToActivityDaoConfig.initIdentityScope(identityScope);

        vintageDaoConfig = daoConfigMap.get(VintageDao.class).clone();
        vintageDaoConfig.initIdentityScope(identityScope);

        vintageRankingDaoConfig = daoConfigMap.get(VintageRankingDao.class).clone();
        vintageRankingDaoConfig.initIdentityScope(identityScope);

        vintageReviewDaoConfig = daoConfigMap.get(VintageReviewDao.class).clone();
        vintageReviewDaoConfig.initIdentityScope(identityScope);

        vintageStatisticsDaoConfig = daoConfigMap.get(VintageStatisticsDao.class).clone();
        vintageStatisticsDaoConfig.initIdentityScope(identityScope);

        vintageTopListRankingDaoConfig = daoConfigMap.get(VintageTopListRankingDao.class).clone();
        vintageTopListRankingDaoConfig.initIdentityScope(identityScope);

        volumeDaoConfig = daoConfigMap.get(VolumeDao.class).clone();
        volumeDaoConfig.initIdentityScope(identityScope);

        wineDaoConfig = daoConfigMap.get(WineDao.class).clone();
        wineDaoConfig.initIdentityScope(identityScope);

        wineBandInteractionDaoConfig = daoConfigMap.get(WineBandInteractionDao.class).clone();
        wineBandInteractionDaoConfig.initIdentityScope(identityScope);

        wineCriticDaoConfig = daoConfigMap.get(WineCriticDao.class).clone();
        wineCriticDaoConfig.initIdentityScope(identityScope);

        wineCriticReviewDaoConfig = daoConfigMap.get(WineCriticReviewDao.class).clone();
        wineCriticReviewDaoConfig.initIdentityScope(identityScope);

        wineExplorerSearchDaoConfig = daoConfigMap.get(WineExplorerSearchDao.class).clone();
        wineExplorerSearchDaoConfig.initIdentityScope(identityScope);

        wineFactsDaoConfig = daoConfigMap.get(WineFactsDao.class).clone();
        wineFactsDaoConfig.initIdentityScope(identityScope);

        wineImageDaoConfig = daoConfigMap.get(WineImageDao.class).clone();
        wineImageDaoConfig.initIdentityScope(identityScope);

        wineRankingDaoConfig = daoConfigMap.get(WineRankingDao.class).clone();
        wineRankingDaoConfig.initIdentityScope(identityScope);

        wineSearchHistoryDaoConfig = daoConfigMap.get(WineSearchHistoryDao.class).clone();
        wineSearchHistoryDaoConfig.initIdentityScope(identityScope);

        wineStatisticsDaoConfig = daoConfigMap.get(WineStatisticsDao.class).clone();
        wineStatisticsDaoConfig.initIdentityScope(identityScope);

        wineStyleDaoConfig = daoConfigMap.get(WineStyleDao.class).clone();
        wineStyleDaoConfig.initIdentityScope(identityScope);

        wineStyleFactsDaoConfig = daoConfigMap.get(WineStyleFactsDao.class).clone();
        wineStyleFactsDaoConfig.initIdentityScope(identityScope);

        wineStyleLevelDaoConfig = daoConfigMap.get(WineStyleLevelDao.class).clone();
        wineStyleLevelDaoConfig.initIdentityScope(identityScope);

        wineStyleLevelUpDaoConfig = daoConfigMap.get(WineStyleLevelUpDao.class).clone();
        wineStyleLevelUpDaoConfig.initIdentityScope(identityScope);

        wineStyleRelatedDaoConfig = daoConfigMap.get(WineStyleRelatedDao.class).clone();
        wineStyleRelatedDaoConfig.initIdentityScope(identityScope);

        wineTypeDaoConfig = daoConfigMap.get(WineTypeDao.class).clone();
        wineTypeDaoConfig.initIdentityScope(identityScope);

        wineryDaoConfig = daoConfigMap.get(WineryDao.class).clone();
        wineryDaoConfig.initIdentityScope(identityScope);

        wineryGroupDaoConfig = daoConfigMap.get(WineryGroupDao.class).clone();
        wineryGroupDaoConfig.initIdentityScope(identityScope);

        wineryReviewDaoConfig = daoConfigMap.get(WineryReviewDao.class).clone();
        wineryReviewDaoConfig.initIdentityScope(identityScope);

        winerySponsorshipDaoConfig = daoConfigMap.get(WinerySponsorshipDao.class).clone();
        winerySponsorshipDaoConfig.initIdentityScope(identityScope);

        // Last clone-and-scope step. The DAO constructions that follow read these fields, so every
        // config must be assigned and scoped before the first DAO is built. Moving a DAO
        // construction above its config's assignment would not compile, because the final field
        // would be read before it is definitely assigned.
        wineryStatisticsDaoConfig = daoConfigMap.get(WineryStatisticsDao.class).clone();
        wineryStatisticsDaoConfig.initIdentityScope(identityScope);

        // Builds each DAO on its private config and passes this session as owner. The session is
        // still under construction here, so any DAO constructor that read another DAO through a
        // getter would see null for each DAO not yet built in this list. The DAOs are built in
        // alphabetical order of field name.
        activityDao = new ActivityDao(activityDaoConfig, this);
        // The config handed in is the clone scoped above, not the map's template. Loads through
        // this DAO therefore fill this session's cache only.
        activityStatisticsDao = new ActivityStatisticsDao(activityStatisticsDaoConfig, this);
        adventureDao = new AdventureDao(adventureDaoConfig, this);
        awardDao = new AwardDao(awardDaoConfig, this);
        badgesDao = new BadgesDao(badgesDaoConfig, this);
        cartDao = new CartDao(cartDaoConfig, this);
        cartItemDao = new CartItemDao(cartItemDaoConfig, this);
        cellarHistoryDao = new CellarHistoryDao(cellarHistoryDaoConfig, this);
        communityReviewDao = new CommunityReviewDao(communityReviewDaoConfig, this);
        competitionDao = new CompetitionDao(competitionDaoConfig, this);
        correctionCommentDao = new CorrectionCommentDao(correctionCommentDaoConfig, this);
        correctionsDao = new CorrectionsDao(correctionsDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        dbCurrencyDao = new DbCurrencyDao(dbCurrencyDaoConfig, this);
        detectionRuleDao = new DetectionRuleDao(detectionRuleDaoConfig, this);
        drinkingWindowDao = new DrinkingWindowDao(drinkingWindowDaoConfig, this);
        explorePriceDao = new ExplorePriceDao(explorePriceDaoConfig, this);
        followingReviewDao = new FollowingReviewDao(followingReviewDaoConfig, this);
        foodDao = new FoodDao(foodDaoConfig, this);
        foodToWineDao = new FoodToWineDao(foodToWineDaoConfig, this);
        foodToWineStyleDao = new FoodToWineStyleDao(foodToWineStyleDaoConfig, this);
        grapeDao = new GrapeDao(grapeDaoConfig, this);
        grapeToCorrectionsDao = new GrapeToCorrectionsDao(grapeToCorrectionsDaoConfig, this);
        grapeToCountryDao = new GrapeToCountryDao(grapeToCountryDaoConfig, this);
        grapeToRegionDao = new GrapeToRegionDao(grapeToRegionDaoConfig, this);
        grapeToVintageDao = new GrapeToVintageDao(grapeToVintageDaoConfig, this);
        grapeToWineDao = new GrapeToWineDao(grapeToWineDaoConfig, this);
        grapeToWineStyleDao = new GrapeToWineStyleDao(grapeToWineStyleDaoConfig, this);
        helpfulReviewDao = new HelpfulReviewDao(helpfulReviewDaoConfig, this);
        itemCountDao = new ItemCountDao(itemCountDaoConfig, this);
        labelScanDao = new LabelScanDao(labelScanDaoConfig, this);
        lastActivityDao = new LastActivityDao(lastActivityDaoConfig, this);
        latestReviewDao = new LatestReviewDao(latestReviewDaoConfig, this);
        lightWineryDao = new LightWineryDao(lightWineryDaoConfig, this);
        marketPriceDao = new MarketPriceDao(marketPriceDaoConfig, this);
        marketSettingsDao = new MarketSettingsDao(marketSettingsDaoConfig, this);
        matchPercentageDao = new MatchPercentageDao(matchPercentageDaoConfig, this);
        medianDao = new MedianDao(medianDaoConfig, this);
        merchantDao = new MerchantDao(merchantDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        notificationParametersDao = new NotificationParametersDao(notificationParametersDaoConfig, this);
        notificationStatusDao = new NotificationStatusDao(notificationStatusDaoConfig, this);
        otherFollowersDao = new OtherFollowersDao(otherFollowersDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        planDao = new PlanDao(planDaoConfig, this);
        priceDao = new PriceDao(priceDaoConfig, this);
        priceAvailabilityDao = new PriceAvailabilityDao(priceAvailabilityDaoConfig, this);
        quickCompareDao = new QuickCompareDao(quickCompareDaoConfig, this);
        rankingDao = new RankingDao(rankingDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        reviewDao = new ReviewDao(reviewDaoConfig, this);
        smartOrderDao = new SmartOrderDao(smartOrderDaoConfig, this);
        storyDao = new StoryDao(storyDaoConfig, this);
        topListDao = new TopListDao(topListDaoConfig, this);
        // UserDao is built like the rest. Its position in the list matters only if a DAO
        // constructor reaches into another DAO through the session while construction is still
        // going on.
        userDao = new UserDao(userDaoConfig, this);
        userAdventureDao = new UserAdventureDao(userAdventureDaoConfig, this);
        userCellarDao = new UserCellarDao(userCellarDaoConfig, this);
        userContextDao = new UserContextDao(userContextDaoConfig, this);
        userNotificationDao = new UserNotificationDao(userNotificationDaoConfig, this);
        userPriceRangeDao = new UserPriceRangeDao(userPriceRangeDaoConfig, this);
        userRatedGrapeDao = new UserRatedGrapeDao(userRatedGrapeDaoConfig, this);
        userRatedRegionDao = new UserRatedRegionDao(userRatedRegionDaoConfig, this);
        userRelationshipDao = new UserRelationshipDao(userRelationshipDaoConfig, this);
        userStatisticsDao = new UserStatisticsDao(userStatisticsDaoConfig, this);
        userVintageDao = new UserVintageDao(userVintageDaoConfig, this);
        userWinePreferenceDao = new UserWinePreferenceDao(userWinePreferenceDaoConfig, this);
        userWineStyleDao = new UserWineStyleDao(userWineStyleDaoConfig, this);
        usersFbFriendsDao = new UsersFbFriendsDao(usersFbFriendsDaoConfig, this);
        viewToActivityDao = new ViewToActivityDao(viewToActivityDaoConfig, this);
        vintageDao = new VintageDao(vintageDaoConfig, this);
        vintageRankingDao = new VintageRankingDao(vintageRankingDaoConfig, this);
        vintageReviewDao = new VintageReviewDao(vintageReviewDaoConfig, this);
        vintageStatisticsDao = new VintageStatisticsDao(vintageStatisticsDaoConfig, this);
        vintageTopListRankingDao = new VintageTopListRankingDao(vintageTopListRankingDaoConfig, this);
        volumeDao = new VolumeDao(volumeDaoConfig, this);
        wineDao = new WineDao(wineDaoConfig, this);
        wineBandInteractionDao = new WineBandInteractionDao(wineBandInteractionDaoConfig, this);
        wineCriticDao = new WineCriticDao(wineCriticDaoConfig, this);
        wineCriticReviewDao = new WineCriticReviewDao(wineCriticReviewDaoConfig, this);
        wineExplorerSearchDao = new WineExplorerSearchDao(wineExplorerSearchDaoConfig, this);
        wineFactsDao = new WineFactsDao(wineFactsDaoConfig, this);
        wineImageDao = new WineImageDao(wineImageDaoConfig, this);
        wineRankingDao = new WineRankingDao(wineRankingDaoConfig, this);
        wineSearchHistoryDao = new WineSearchHistoryDao(wineSearchHistoryDaoConfig, this);
        wineStatisticsDao = new WineStatisticsDao(wineStatisticsDaoConfig, this);
        wineStyleDao = new WineStyleDao(wineStyleDaoConfig, this);
        wineStyleFactsDao = new WineStyleFactsDao(wineStyleFactsDaoConfig, this);
        wineStyleLevelDao = new WineStyleLevelDao(wineStyleLevelDaoConfig, this);
        wineStyleLevelUpDao = new WineStyleLevelUpDao(wineStyleLevelUpDaoConfig, this);
        wineStyleRelatedDao = new WineStyleRelatedDao(wineStyleRelatedDaoConfig, this);
        wineTypeDao = new WineTypeDao(wineTypeDaoConfig, this);
        wineryDao = new WineryDao(wineryDaoConfig, this);
        wineryGroupDao = new WineryGroupDao(wineryGroupDaoConfig, this);
        wineryReviewDao = new WineryReviewDao(wineryReviewDaoConfig, this);
        winerySponsorshipDao = new WinerySponsorshipDao(winerySponsorshipDaoConfig, this);
        // Last DAO. From here on every DAO field is non-null, so registration can hand each one to
        // the base class.
        wineryStatisticsDao = new WineryStatisticsDao(wineryStatisticsDaoConfig, this);

        // registerDao maps an entity class to its DAO inside AbstractDaoSession. This is how the
        // base session's generic methods pick a table from an object's class: inserting an
        // Activity through the session goes to activityDao. An entity class left out of this list
        // can still be used through its getter, but the session's class-keyed methods cannot find
        // a DAO for it.
        registerDao(Activity.class, activityDao);
        // The class key is the entity type the DAO stores, not the DAO type used for the config
        // lookup. The two names must be kept in step by hand when an entity is added or renamed.
        registerDao(ActivityStatistics.class, activityStatisticsDao);
        registerDao(Adventure.class, adventureDao);
        registerDao(Award.class, awardDao);
        registerDao(Badges.class, badgesDao);
        registerDao(Cart.class, cartDao);
        registerDao(CartItem.class, cartItemDao);
        registerDao(CellarHistory.class, cellarHistoryDao);
        registerDao(CommunityReview.class, communityReviewDao);
        registerDao(Competition.class, competitionDao);
        registerDao(CorrectionComment.class, correctionCommentDao);
        registerDao(Corrections.class, correctionsDao);
        registerDao(Country.class, countryDao);
        registerDao(DbCurrency.class, dbCurrencyDao);
        registerDao(DetectionRule.class, detectionRuleDao);
        registerDao(DrinkingWindow.class, drinkingWindowDao);
        registerDao(ExplorePrice.class, explorePriceDao);
        registerDao(FollowingReview.class, followingReviewDao);
        registerDao(Food.class, foodDao);
        registerDao(FoodToWine.class, foodToWineDao);
        registerDao(FoodToWineStyle.class, foodToWineStyleDao);
        registerDao(Grape.class, grapeDao);
        registerDao(GrapeToCorrections.class, grapeToCorrectionsDao);
        registerDao(GrapeToCountry.class, grapeToCountryDao);
        registerDao(GrapeToRegion.class, grapeToRegionDao);
        registerDao(GrapeToVintage.class, grapeToVintageDao);
        registerDao(GrapeToWine.class, grapeToWineDao);
        registerDao(GrapeToWineStyle.class, grapeToWineStyleDao);
        registerDao(HelpfulReview.class, helpfulReviewDao);
        registerDao(ItemCount.class, itemCountDao);
        registerDao(LabelScan.class, labelScanDao);
        registerDao(LastActivity.class, lastActivityDao);
        registerDao(LatestReview.class, latestReviewDao);
        registerDao(LightWinery.class, lightWineryDao);
        registerDao(MarketPrice.class, marketPriceDao);
        registerDao(MarketSettings.class, marketSettingsDao);
        registerDao(MatchPercentage.class, matchPercentageDao);
        registerDao(Median.class, medianDao);
        registerDao(Merchant.class, merchantDao);
        registerDao(Notification.class, notificationDao);
        registerDao(NotificationParameters.class, notificationParametersDao);
        registerDao(NotificationStatus.class, notificationStatusDao);
        registerDao(OtherFollowers.class, otherFollowersDao);
        registerDao(Place.class, placeDao);
        registerDao(Plan.class, planDao);
        registerDao(Price.class, priceDao);
        registerDao(PriceAvailability.class, priceAvailabilityDao);
        registerDao(QuickCompare.class, quickCompareDao);
        registerDao(Ranking.class, rankingDao);
        registerDao(Region.class, regionDao);
        registerDao(Review.class, reviewDao);
        registerDao(SmartOrder.class, smartOrderDao);
        registerDao(Story.class, storyDao);
        registerDao(TopList.class, topListDao);
        // Registering the same instance that getUserDao returns is what makes both access paths
        // share the user table's cache.
        registerDao(User.class, userDao);
        registerDao(UserAdventure.class, userAdventureDao);
        registerDao(UserCellar.class, userCellarDao);
        registerDao(UserContext.class, userContextDao);
        registerDao(UserNotification.class, userNotificationDao);
        registerDao(UserPriceRange.class, userPriceRangeDao);
        registerDao(UserRatedGrape.class, userRatedGrapeDao);
        registerDao(UserRatedRegion.class, userRatedRegionDao);
        registerDao(UserRelationship.class, userRelationshipDao);
        registerDao(UserStatistics.class, userStatisticsDao);
        registerDao(UserVintage.class, userVintageDao);
        registerDao(UserWinePreference.class, userWinePreferenceDao);
        registerDao(UserWineStyle.class, userWineStyleDao);
        registerDao(UsersFbFriends.class, usersFbFriendsDao);
        registerDao(ViewToActivity.class, viewToActivityDao);
        registerDao(Vintage.class, vintageDao);
        registerDao(VintageRanking.class, vintageRankingDao);
        registerDao(VintageReview.class, vintageReviewDao);
        registerDao(VintageStatistics.class, vintageStatisticsDao);
        registerDao(VintageTopListRanking.class, vintageTopListRankingDao);
        registerDao(Volume.class, volumeDao);
        registerDao(Wine.class, wineDao);
        registerDao(WineBandInteraction.class, wineBandInteractionDao);
        registerDao(WineCritic.class, wineCriticDao);
        registerDao(WineCriticReview.class, wineCriticReviewDao);
        registerDao(WineExplorerSearch.class, wineExplorerSearchDao);
        registerDao(WineFacts.class, wineFactsDao);
        registerDao(WineImage.class, wineImageDao);
        registerDao(WineRanking.class, wineRankingDao);
        registerDao(WineSearchHistory.class, wineSearchHistoryDao);
        registerDao(WineStatistics.class, wineStatisticsDao);
        registerDao(WineStyle.class, wineStyleDao);
        registerDao(WineStyleFacts.class, wineStyleFactsDao);
        registerDao(WineStyleLevel.class, wineStyleLevelDao);
        registerDao(WineStyleLevelUp.class, wineStyleLevelUpDao);
        registerDao(WineStyleRelated.class, wineStyleRelatedDao);
        registerDao(WineType.class, wineTypeDao);
        registerDao(Winery.class, wineryDao);
        registerDao(WineryGroup.class, wineryGroupDao);
        registerDao(WineryReview.class, wineryReviewDao);
        registerDao(WinerySponsorship.class, winerySponsorshipDao);
        // Last registration. After this line the session is complete: configs scoped, DAOs built,
        // and each DAO reachable both by getter and by entity class.
        registerDao(WineryStatistics.class, wineryStatisticsDao);
    }

    /**
     * Drops every cached entity in this session by clearing each config clone's identity scope.
     * Database rows are untouched. After it runs, a load of a key loaded earlier reads the row
     * again and, with a session scope, returns a new object. Objects callers already hold stay
     * valid Java objects, but later loads no longer return them. Other sessions built from the
     * same map keep their own caches, because each session cloned its own configs.
     */
    public void clear() {
        // Each table is cleared separately and the calls do not depend on one another, so their
        // order does not matter. A table whose line were left out would keep serving stale cached
        // objects after clear().
        activityDaoConfig.clearIdentityScope();
        activityStatisticsDaoConfig.clearIdentityScope();
        adventureDaoConfig.clearIdentityScope();
        awardDaoConfig.clearIdentityScope();
        badgesDaoConfig.clearIdentityScope();
        cartDaoConfig.clearIdentityScope();
        cartItemDaoConfig.clearIdentityScope();
        cellarHistoryDaoConfig.clearIdentityScope();
        communityReviewDaoConfig.clearIdentityScope();
        competitionDaoConfig.clearIdentityScope();
        correctionCommentDaoConfig.clearIdentityScope();
        correctionsDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        dbCurrencyDaoConfig.clearIdentityScope();
        detectionRuleDaoConfig.clearIdentityScope();
        drinkingWindowDaoConfig.clearIdentityScope();
        explorePriceDaoConfig.clearIdentityScope();
        followingReviewDaoConfig.clearIdentityScope();
        foodDaoConfig.clearIdentityScope();
        foodToWineDaoConfig.clearIdentityScope();
        foodToWineStyleDaoConfig.clearIdentityScope();
        grapeDaoConfig.clearIdentityScope();
        grapeToCorrectionsDaoConfig.clearIdentityScope();
        grapeToCountryDaoConfig.clearIdentityScope();
        grapeToRegionDaoConfig.clearIdentityScope();
        grapeToVintageDaoConfig.clearIdentityScope();
        grapeToWineDaoConfig.clearIdentityScope();
        grapeToWineStyleDaoConfig.clearIdentityScope();
        helpfulReviewDaoConfig.clearIdentityScope();
        itemCountDaoConfig.clearIdentityScope();
        labelScanDaoConfig.clearIdentityScope();
        lastActivityDaoConfig.clearIdentityScope();
        latestReviewDaoConfig.clearIdentityScope();
        lightWineryDaoConfig.clearIdentityScope();
        marketPriceDaoConfig.clearIdentityScope();
        marketSettingsDaoConfig.clearIdentityScope();
        matchPercentageDaoConfig.clearIdentityScope();
        medianDaoConfig.clearIdentityScope();
        merchantDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        notificationParametersDaoConfig.clearIdentityScope();
        notificationStatusDaoConfig.clearIdentityScope();
        otherFollowersDaoConfig.clearIdentityScope();
        placeDaoConfig.clearIdentityScope();
        planDaoConfig.clearIdentityScope();
        priceDaoConfig.clearIdentityScope();
        priceAvailabilityDaoConfig.clearIdentityScope();
        quickCompareDaoConfig.clearIdentityScope();
        rankingDaoConfig.clearIdentityScope();
        regionDaoConfig.clearIdentityScope();
        reviewDaoConfig.clearIdentityScope();
        smartOrderDaoConfig.clearIdentityScope();
        storyDaoConfig.clearIdentityScope();
        topListDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userAdventureDaoConfig.clearIdentityScope();
        userCellarDaoConfig.clearIdentityScope();
        userContextDaoConfig.clearIdentityScope();
        userNotificationDaoConfig.clearIdentityScope();
        userPriceRangeDaoConfig.clearIdentityScope();
        userRatedGrapeDaoConfig.clearIdentityScope();
        userRatedRegionDaoConfig.clearIdentityScope();
        userRelationshipDaoConfig.clearIdentityScope();
        userStatisticsDaoConfig.clearIdentityScope();
        userVintageDaoConfig.clearIdentityScope();
        userWinePreferenceDaoConfig.clearIdentityScope();
        userWineStyleDaoConfig.clearIdentityScope();
        usersFbFriendsDaoConfig.clearIdentityScope();
        viewToActivityDaoConfig.clearIdentityScope();
        vintageDaoConfig.clearIdentityScope();
        vintageRankingDaoConfig.clearIdentityScope();
        vintageReviewDaoConfig.clearIdentityScope();
        vintageStatisticsDaoConfig.clearIdentityScope();
        vintageTopListRankingDaoConfig.clearIdentityScope();
        volumeDaoConfig.clearIdentityScope();
        // The wine table's cache is emptied like the rest. After this, wineDao and the session's
        // class-keyed methods both miss for Wine and go back to the database.
        wineDaoConfig.clearIdentityScope();
        wineBandInteractionDaoConfig.clearIdentityScope();
        wineCriticDaoConfig.clearIdentityScope();
        wineCriticReviewDaoConfig.clearIdentityScope();
        wineExplorerSearchDaoConfig.clearIdentityScope();
        wineFactsDaoConfig.clearIdentityScope();
        wineImageDaoConfig.clearIdentityScope();
        wineRankingDaoConfig.clearIdentityScope();
        wineSearchHistoryDaoConfig.clearIdentityScope();
        wineStatisticsDaoConfig.clearIdentityScope();
        wineStyleDaoConfig.clearIdentityScope();
        wineStyleFactsDaoConfig.clearIdentityScope();
        wineStyleLevelDaoConfig.clearIdentityScope();
        wineStyleLevelUpDaoConfig.clearIdentityScope();
        wineStyleRelatedDaoConfig.clearIdentityScope();
        wineTypeDaoConfig.clearIdentityScope();
        wineryDaoConfig.clearIdentityScope();
        wineryGroupDaoConfig.clearIdentityScope();
        wineryReviewDaoConfig.clearIdentityScope();
        winerySponsorshipDaoConfig.clearIdentityScope();
        // Last scope cleared. The DAO fields themselves are not rebuilt, so references callers got
        // from the getters remain the live DAOs for this session.
        wineryStatisticsDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the final field set in the constructor, so every call yields the same ActivityDao,
     * never null once the session exists. No work or locking happens here.
     */
    public ActivityDao getActivityDao() {
        return activityDao;
    }

    public ActivityStatisticsDao getActivityStatisticsDao() {
        return activityStatisticsDao;
    }

    /**
     * Reads the field directly. The DAO already exists because all DAOs are built eagerly in the
     * constructor, so the first call costs the same as any later one.
     */
    public AdventureDao getAdventureDao() {
        return adventureDao;
    }

    public AwardDao getAwardDao() {
        return awardDao;
    }

    public BadgesDao getBadgesDao() {
        return badgesDao;
    }

    /**
     * This is the instance registered for Cart.class. A Cart inserted through this DAO and one
     * inserted through the session's generic insert go to the same table and the same cache.
     */
    public CartDao getCartDao() {
        return cartDao;
    }

    public CartItemDao getCartItemDao() {
        return cartItemDao;
    }

    public CellarHistoryDao getCellarHistoryDao() {
        return cellarHistoryDao;
    }

    public CommunityReviewDao getCommunityReviewDao() {
        return communityReviewDao;
    }

    public CompetitionDao getCompetitionDao() {
        return competitionDao;
    }

    public CorrectionCommentDao getCorrectionCommentDao() {
        return correctionCommentDao;
    }

    public CorrectionsDao getCorrectionsDao() {
        return correctionsDao;
    }

    /**
     * With a session scope, a Country loaded through this DAO is the cached object. A caller that
     * changes its fields without saving changes what later loads of that key return in this
     * session, until clear() runs.
     */
    public CountryDao getCountryDao() {
        return countryDao;
    }

    public DbCurrencyDao getDbCurrencyDao() {
        return dbCurrencyDao;
    }

    public DetectionRuleDao getDetectionRuleDao() {
        return detectionRuleDao;
    }

    public DrinkingWindowDao getDrinkingWindowDao() {
        return drinkingWindowDao;
    }

    public ExplorePriceDao getExplorePriceDao() {
        return explorePriceDao;
    }

    public FollowingReviewDao getFollowingReviewDao() {
        return followingReviewDao;
    }

    /**
     * A FoodDao from this session is bound to this session's config clone. The FoodDao of another
     * DaoSession built from the same map has a separate cache, so the same row loaded in both
     * sessions gives two distinct objects.
     */
    public FoodDao getFoodDao() {
        return foodDao;
    }

    public FoodToWineDao getFoodToWineDao() {
        return foodToWineDao;
    }

    public FoodToWineStyleDao getFoodToWineStyleDao() {
        return foodToWineStyleDao;
    }

    /**
     * Returns the DAO built on grapeDaoConfig. Its cache is emptied by the grapeDaoConfig line in
     * clear(), not by anything on the DAO itself.
     */
    public GrapeDao getGrapeDao() {
        return grapeDao;
    }

    public GrapeToCorrectionsDao getGrapeToCorrectionsDao() {
        return grapeToCorrectionsDao;
    }

    public GrapeToCountryDao getGrapeToCountryDao() {
        return grapeToCountryDao;
    }

    public GrapeToRegionDao getGrapeToRegionDao() {
        return grapeToRegionDao;
    }

    public GrapeToVintageDao getGrapeToVintageDao() {
        return grapeToVintageDao;
    }

    public GrapeToWineDao getGrapeToWineDao() {
        return grapeToWineDao;
    }

    public GrapeToWineStyleDao getGrapeToWineStyleDao() {
        return grapeToWineStyleDao;
    }

    /**
     * The getter adds nothing around the DAO. Any transaction or threading rules come from how
     * callers use the DAO and the inherited session helpers.
     */
    public HelpfulReviewDao getHelpfulReviewDao() {
        return helpfulReviewDao;
    }

    public ItemCountDao getItemCountDao() {
        return itemCountDao;
    }

    public LabelScanDao getLabelScanDao() {
        return labelScanDao;
    }

    public LastActivityDao getLastActivityDao() {
        return lastActivityDao;
    }

    public LatestReviewDao getLatestReviewDao() {
        return latestReviewDao;
    }

    public LightWineryDao getLightWineryDao() {
        return lightWineryDao;
    }

    /**
     * Like every getter, this one is public while the config field behind the DAO stays private.
     * Callers can use the table but cannot swap or rescope its config.
     */
    public MarketPriceDao getMarketPriceDao() {
        return marketPriceDao;
    }

    public MarketSettingsDao getMarketSettingsDao() {
        return marketSettingsDao;
    }

    public MatchPercentageDao getMatchPercentageDao() {
        return matchPercentageDao;
    }

    public MedianDao getMedianDao() {
        return medianDao;
    }

    public MerchantDao getMerchantDao() {
        return merchantDao;
    }

    /**
     * Notification data is split over three DAOs here: notification, its parameters and its
     * status. Each has its own config, cache and getter, and each is cleared separately in
     * clear().
     */
    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public NotificationParametersDao getNotificationParametersDao() {
        return notificationParametersDao;
    }

    public NotificationStatusDao getNotificationStatusDao() {
        return notificationStatusDao;
    }

    public OtherFollowersDao getOtherFollowersDao() {
        return otherFollowersDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public PlanDao getPlanDao() {
        return planDao;
    }

    /**
     * The getters do not follow the field order exactly, as here, where the PriceAvailability
     * getter comes before the Price getter. Lookup is by method name, so getter order has no
     * effect, unlike the phase order in the constructor.
     */
    public PriceAvailabilityDao getPriceAvailabilityDao() {
        return priceAvailabilityDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public QuickCompareDao getQuickCompareDao() {
        return quickCompareDao;
    }

    public RankingDao getRankingDao() {
        return rankingDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    /**
     * Returns the same ReviewDao that was registered for Review.class. Loads through either path
     * see the same cached Review objects.
     */
    public ReviewDao getReviewDao() {
        return reviewDao;
    }

    public SmartOrderDao getSmartOrderDao() {
        return smartOrderDao;
    }

    public StoryDao getStoryDao() {
        return storyDao;
    }

    /**
     * A plain read of a final field. Because Java guarantees final fields are visible once
     * construction finishes, a session shared after construction gives every thread this same
     * reference.
     */
    public TopListDao getTopListDao() {
        return topListDao;
    }

    public UserAdventureDao getUserAdventureDao() {
        return userAdventureDao;
    }

    public UserCellarDao getUserCellarDao() {
        return userCellarDao;
    }

    public UserContextDao getUserContextDao() {
        return userContextDao;
    }

    /**
     * UserDao is returned from the same kind of field as the rest. Objects it loads share the
     * cache used by the session's class-keyed methods for User.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public UserNotificationDao getUserNotificationDao() {
        return userNotificationDao;
    }

    public UserPriceRangeDao getUserPriceRangeDao() {
        return userPriceRangeDao;
    }

    public UserRatedGrapeDao getUserRatedGrapeDao() {
        return userRatedGrapeDao;
    }

    public UserRatedRegionDao getUserRatedRegionDao() {
        return userRatedRegionDao;
    }

    /**
     * Returns the DAO for UserRelationship rows. Entities it returns are cached per key in this
     * session's scope like any other table's.
     */
    public UserRelationshipDao getUserRelationshipDao() {
        return userRelationshipDao;
    }

    public UserStatisticsDao getUserStatisticsDao() {
        return userStatisticsDao;
    }

    public UserVintageDao getUserVintageDao() {
        return userVintageDao;
    }

    public UserWinePreferenceDao getUserWinePreferenceDao() {
        return userWinePreferenceDao;
    }

    public UserWineStyleDao getUserWineStyleDao() {
        return userWineStyleDao;
    }

    public UsersFbFriendsDao getUsersFbFriendsDao() {
        return usersFbFriendsDao;
    }

    public ViewToActivityDao getViewToActivityDao() {
        return viewToActivityDao;
    }

    /**
     * With a session scope, loading the same vintage key twice through this DAO yields one object.
     * After clear(), the next load yields a new one read from the row.
     */
    public VintageDao getVintageDao() {
        return vintageDao;
    }

    public VintageRankingDao getVintageRankingDao() {
        return vintageRankingDao;
    }

    public VintageReviewDao getVintageReviewDao() {
        return vintageReviewDao;
    }

    public VintageStatisticsDao getVintageStatisticsDao() {
        return vintageStatisticsDao;
    }

    public VintageTopListRankingDao getVintageTopListRankingDao() {
        return vintageTopListRankingDao;
    }

    public VolumeDao getVolumeDao() {
        return volumeDao;
    }

    public WineBandInteractionDao getWineBandInteractionDao() {
        return wineBandInteractionDao;
    }

    public WineCriticDao getWineCriticDao() {
        return wineCriticDao;
    }

    public WineCriticReviewDao getWineCriticReviewDao() {
        return wineCriticReviewDao;
    }

    /**
     * WineDao sits among the other Wine getters here and near the top of the field list. Where a
     * getter sits is free, but its field, config, construction, registration and clear() lines
     * must all exist.
     */
    public WineDao getWineDao() {
        return wineDao;
    }

    public WineExplorerSearchDao getWineExplorerSearchDao() {
        return wineExplorerSearchDao;
    }

    public WineFactsDao getWineFactsDao() {
        return wineFactsDao;
    }

    public WineImageDao getWineImageDao() {
        return wineImageDao;
    }

    public WineRankingDao getWineRankingDao() {
        return wineRankingDao;
    }

    public WineSearchHistoryDao getWineSearchHistoryDao() {
        return wineSearchHistoryDao;
    }

    public WineStatisticsDao getWineStatisticsDao() {
        return wineStatisticsDao;
    }

    /**
     * Returns the DAO built on wineStyleDaoConfig. The related level, level-up, facts and
     * related-style tables each have their own DAO and cache, so clearing or caching one does not
     * affect the others.
     */
    public WineStyleDao getWineStyleDao() {
        return wineStyleDao;
    }

    public WineStyleFactsDao getWineStyleFactsDao() {
        return wineStyleFactsDao;
    }

    public WineStyleLevelDao getWineStyleLevelDao() {
        return wineStyleLevelDao;
    }

    public WineStyleLevelUpDao getWineStyleLevelUpDao() {
        return wineStyleLevelUpDao;
    }

    public WineStyleRelatedDao getWineStyleRelatedDao() {
        return wineStyleRelatedDao;
    }

    public WineTypeDao getWineTypeDao() {
        return wineTypeDao;
    }

    /**
     * Same eager, final, shared-instance pattern: this DAO is also registered for Winery.class and
     * cleared through wineryDaoConfig.
     */
    public WineryDao getWineryDao() {
        return wineryDao;
    }

    public WineryGroupDao getWineryGroupDao() {
        return wineryGroupDao;
    }

    public WineryReviewDao getWineryReviewDao() {
        return wineryReviewDao;
    }

    public WinerySponsorshipDao getWinerySponsorshipDao() {
        return winerySponsorshipDao;
    }

    /**
     * Last getter. Adding a table to this session takes matching edits in each section: a config
     * field, a DAO field, a clone-and-scope pair, a construction, a registerDao call, a clear()
     * line and a getter. It also needs a template in the caller's map under the new DAO class.
     */
    public WineryStatisticsDao getWineryStatisticsDao() {
        return wineryStatisticsDao;
    }
}
