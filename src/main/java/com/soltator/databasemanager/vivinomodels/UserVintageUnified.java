package com.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;

import java.util.Currency;
import java.util.Date;

/**
 * A row of the user's wine list: the user vintage with the columns the list query joins in from
 * its vintage, wine, winery, region, price, review, place and statistics.
 */
public class UserVintageUnified extends UserVintage {

    /**
     * The joined columns, named as the list query selects them, before the USER_VINTAGE columns
     * (so the entity's own columns start at values().length).
     */
    public enum CustomColumns {
        SECTION, VINTAGE_YEAR_UNI, WINE_NAME_UNI, WINERY_NAME_UNI, REGION_NAME_UNI, COUNTRY_CODE,
        VINTAGE_STATISTICS_AVG_RATING, MEDIAN_AMOUNT, MEDIAN_TYPE, MARKET_PRICE_ID, MARKET_PRICE_AMOUNT,
        MARKET_PRICE_TYPE, PRICE_PLACE_NAME, PRICE_AMOUNT, PRICE_AMOUNT_UNI, PRICE_BOTTLE_QUANTITY,
        PRICE_CURRENCY, _REVIEW_ID, LOCAL_REVIEW_ID, REVIEW_NOTE, REVIEW_DATE, REVIEW_RATING,
        REVIEW_ACTIVITY_ID, MATCH_STATUS, UPLOAD_STATUS, FEATURED, PLACE_NAME, DRINKING_WINDOW_START_YEAR,
        DRINKING_WINDOW_END_YEAR, ACTIVITY_STATISTICS_COMMENTS_COUNT, ACTIVITY_STATISTICS_LIKES_COUNT,
        STATISTICS_RATINGS_AVERAGE_UNI, CURRENCY, USER_IMAGE, IMAGE, ACTION, VINTAGE_TYPE,
        VINTAGE_STATISTICS_RATING_COUNT
    }

    /** What the user did with the wines a list shows. */
    public enum ActionType {
        WAS_RATED
    }

    public String section;
    public String vintageYear;
    public String wineName;
    public String wineryName;
    public String regionName;
    public String countryCode;
    public float avgRating;
    public float medianAmount;
    public PriceAvailabilityType medianType;
    public long marketPriceId;
    public float marketPriceAmount;
    public PriceAvailabilityType priceType;
    public String pricePlaceName;
    public float priceAmount;
    /** The price in the user's currency, for sorting across currencies. */
    public float priceAmountUni;
    public int priceBottleQuantity;
    public Currency priceCurrency;
    public long reviewId;
    public long localReviewId;
    public String reviewNote;
    public Date reviewDate;
    public float reviewRating;
    public long activityId;
    public MatchStatus matchStatus;
    public UploadStatus uploadStatus;
    public boolean featured;
    public String placeName;
    public int drinkingWindowStartYear;
    public int drinkingWindowEndYear;
    public Integer activityStatisticsCommentsCount;
    public Integer activityStatisticsLikesCount;
    public float statisticsRatingsAverage;
    public Currency currency;
    public Uri userImage;
    public Uri image;
    public String actionType;
    public Integer ratingsCount;
    public VintageType vintageType;

    public float getPriceAmountUni() {
        return priceAmountUni;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public float getReviewRating() {
        return reviewRating;
    }

    public String getWineryName() {
        return wineryName;
    }

    public String getVintageYear() {
        return vintageYear;
    }

    public Date getCreatedAt() {
        return getCreated_at();
    }
}
