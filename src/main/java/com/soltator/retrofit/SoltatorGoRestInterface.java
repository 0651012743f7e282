package com.soltator.retrofit;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscription;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.requestbodies.CellarRecordBody;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.requestbodies.AddPriceUserVintageBody;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.requestbodies.DeleteUserBackgroundBody;
import com.soltator.requestbodies.EditDrinkingWindowBody;
import com.soltator.requestbodies.LocationUserVintageBody;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.WishlistUserVintageBody;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.SegmentBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's backend API. Paths are relative to the base URL the client is built with; calls that
 * need a signed-in user carry the bearer token the client's interceptors add.
 */
public interface SoltatorGoRestInterface {
    /**
     * Exchanges credentials for tokens. grantType "password" signs in with email and password,
     * "session_recovery" renews the session of an existing account from its email.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grantType, @Field("username") String username,
                                       @Field("password") String password, @Field("client_id") String clientId,
                                       @Field("client_secret") String clientSecret);

    /**
     * Exchanges a social network's access token for tokens (grantType "external").
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> requestOAuthTokenExternal(@Field("grant_type") String grantType, @Field("network") SocialNetwork network,
                                          @Field("token") String token, @Field("external_user_id") String externalUserId,
                                          @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Exchanges a refresh token for a new token pair (grantType "refresh_token").
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> refreshOAuthToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                                  @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Creates a user. An empty map creates a guest account with a generated email; "email" and
     * "password" (and optionally "first_name", "last_name", "country"...) create a registered one.
     */
    @POST("users")
    Call<UserBackend> createUnregisteredUser(@Body Map<String, Object> fields);

    /**
     * The signed-in user; fields, when given, names extra parts to include.
     */
    @GET("users/me")
    Call<UserBackend> getUser(@Query("fields") String fields);

    /**
     * Moves the guest account behind guestToken into the signed-in one; merge 1 keeps the guest's
     * data, 0 drops it.
     */
    @FormUrlEncoded
    @POST("users/me/merge")
    Call<Void> mergeUser(@Field("guest_token") String guestToken, @Field("merge") int merge);

    @GET("users/{id}/roles")
    Call<List<String>> getUserRoles(@Path("id") long userId);

    /**
     * Changes the given settings of a user (only the properties present in settings).
     */
    @PUT("users/{id}")
    Call<UserBackend> updateUserSettings(@Path("id") long userId, @Body JsonObject settings);

    @GET("users/{id}")
    Call<UserBackend> getUserInfo(@Path("id") long userId, @Query("include_statistics") boolean includeStatistics,
                                  @Query("include_relationship") boolean includeRelationship);

    @GET("users/{seo_name}")
    Call<UserBackend> getUserInfo(@Path("seo_name") String seoName, @Query("include_statistics") boolean includeStatistics,
                                  @Query("include_relationship") boolean includeRelationship);

    /** Sends what the signed-in user did about user id: follow, following, unfollow, requested or unrequest. */
    @PUT("users/{id}/relationship")
    Call<Void> sendFriendAction(@Path("id") long userId, @Query("action") String action);

    @GET("users/{id}/followers")
    Call<List<UserBackend>> getFollowers(@Path("id") long userId, @Query("start_from") int offset, @Query("limit") int limit);

    @GET("users/featured")
    Call<List<UserBackend>> getFeaturedUsers(@Query("start_from") int offset, @Query("limit") int limit);

    /**
     * The users among the signed-in user's friends on a social network.
     */
    @GET("users/me/social/{network}/friends")
    Call<List<UserBackend>> getSocialFriends(@Path("network") SocialNetwork network, @Query("external_user_id") String externalUserId,
                                             @Query("token") String token);

    /**
     * Connects a social network account to the signed-in user.
     */
    @FormUrlEncoded
    @POST("users/me/social/{network}")
    Call<Void> connectToSocialNetwork(@Path("network") SocialNetwork network, @Field("external_user_id") String externalUserId,
                                      @Field("token") String token);

    /**
     * The users among the Gmail contacts that the token gives access to.
     */
    @FormUrlEncoded
    @POST("users/me/contacts/gmail")
    Call<List<UserBackend>> importGmailContacts(@Field("token") String token);

    @GET("emails/validity")
    Call<EmailValidityCheckModel> getIsValidEmail(@Query("email") String email);

    @GET("countries")
    Call<CountryBackend[]> getCountries(@Query("include_regions") boolean includeRegions, @Query("include_grapes") boolean includeGrapes);

    @GET("countries/{code}")
    Call<CountryBackend> getCountry(@Path("code") String code);

    @GET("users/{id}/notification_settings")
    Call<List<Notification>> getUserNotificationsSettings(@Path("id") long userId);

    /**
     * Signs an email address up for the deals newsletter.
     */
    @FormUrlEncoded
    @POST("newsletters/deals/subscriptions")
    Call<Void> dealsEmailSubscription(@Field("email") String email);

    @HTTP(method = "DELETE", path = "users/{id}/background_image", hasBody = true)
    Call<Void> deleteUserBackgroundImage(@Path("id") long userId, @Body DeleteUserBackgroundBody body);

    @GET("users/{id}/segments")
    Call<SegmentBackend> getUserSegments(@Path("id") long userId);

    /**
     * Invites the owner of an email address; the answer tells what the referral gives.
     */
    @FormUrlEncoded
    @POST("referrals")
    Call<Referral> createReferral(@Field("email") String email);

    /** Tells that the referral's link (by its short code) was shared. */
    @POST("referrals/{code}/shares")
    Call<Void> shareReferral(@Path("code") String shortLinkCode);

    @GET("rankings/users")
    Call<Ranks> topUsers(@Query("country_code") String countryCode, @Query("start_from") int offset, @Query("limit") int limit);

    @GET("users/{id}/rankings/friends")
    Call<Ranks> friendsRankings(@Path("id") long userId, @Query("start_from") int offset, @Query("limit") int limit);

    /**
     * Registers the device's push token with the signed-in user.
     */
    @FormUrlEncoded
    @PUT("users/me/push_token")
    Call<Void> updatePushToken(@Field("token") String token);

    /**
     * The signed-in user's feed, newest first: the page of limit activities older than maxId
     * (0 for the newest).
     */
    @GET("users/me/feed")
    Call<List<ActivityItem>> getActivities(@Query("max_id") long maxId, @Query("limit") long limit);

    /**
     * An editorial article by slug, as shown in a country, for a landing tag and locale;
     * preview 1 includes unpublished content.
     */
    @GET("content/{slug}")
    Call<ContentWidget> getFullContent(@Path("slug") String slug, @Query("country_code") String countryCode,
                                       @Query("landing_tag") String landingTag, @Query("locale") String locale,
                                       @Query("preview") Integer preview);

    /**
     * What the backend tells about selling in a country, to a ship-to country and state.
     */
    @GET("countries/{code}/manager")
    Call<CountryManager> getCountryManager(@Path("code") String countryCode, @Query("ship_to_country_code") String shipToCountryCode,
                                           @Query("state_code") String stateCode);

    @GET("signal_types")
    Call<List<SignalType>> getSignalTypes();

    /**
     * The language codes that reviews can be translated into.
     */
    @GET("translations/languages")
    Call<List<String>> getTranslationLanguages();

    @POST("signals")
    Call<Void> sendSignal(@Body SignalInput signal);

    /**
     * An explore query already written out as a URL (relative to the base URL, or absolute).
     */
    @GET
    Call<ExploreResult> explore(@Url String url);

    /**
     * An explore query with its filters as parameters: a page of per_page matches from record
     * start_from; null filters are left out, lists go as one parameter per value.
     */
    @GET("explore/explore")
    Call<ExploreResult> explore(@Query("start_from") int startFrom, @Query("per_page") int perPage,
            @Query("country_codes") List<String> countryCodes, @Query("wine_type_ids") List<Integer> wineTypeIds,
            @Query("wine_style_ids") List<Long> wineStyleIds, @Query("grape_ids") List<Long> grapeIds,
            @Query("food_ids") List<Long> foodIds, @Query("region_ids") List<Long> regionIds,
            @Query("merchant_id") List<Long> merchantIds, @Query("bottle_size_ids") List<Long> bottleSizeIds,
            @Query("wine_years") List<Integer> wineYears, @Query("min_rating") Float minRating,
            @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax,
            @Query("wsa") Boolean wsa, @Query("wsa_year") Integer wsaYear, @Query("natural") Boolean natural,
            @Query("excluded_wine_id") Long excludedWineId, @Query("wine_ids") List<Long> wineIds,
            @Query("winery_ids") List<Long> wineryIds, @Query("vintage_ids") List<Long> vintageIds,
            @Query("min_ratings_count") Integer minRatingsCount, @Query("max_rating") Float maxRating,
            @Query("min_year") Integer minYear, @Query("max_year") Integer maxYear,
            @Query("ship_to_country_code") String shipToCountryCode, @Query("country_code") String countryCode,
            @Query("language") String language, @Query("order_by") String orderBy, @Query("order") String order,
            @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("excluded_vintage_ids") List<Long> excludedVintageIds,
            @Query("q") String query, @Query("market") String market, @Query("source") String source,
            @Query("include_prices") boolean includePrices, @Query("include_sponsorship") Boolean includeSponsorship,
            @Query("include_grapes") Boolean includeGrapes, @Query("include_regions") Boolean includeRegions,
            @Query("include_highlights") boolean includeHighlights, @Query("currency_code") String currencyCode,
            @Query("state_code") String stateCode);

    /**
     * An explore query of the vintages whose prices are of the given availability type, in the
     * user's locale and state.
     */
    @GET("explore/explore")
    Call<ExploreResult> exploreUWPP(@Query("country_codes") List<String> countryCodes,
            @Query("wine_type_ids") List<Integer> wineTypeIds, @Query("wine_style_ids") List<Long> wineStyleIds,
            @Query("grape_ids") List<Long> grapeIds, @Query("food_ids") List<Long> foodIds,
            @Query("region_ids") List<Long> regionIds, @Query("bottle_size_ids") List<Long> bottleSizeIds,
            @Query("wine_years") List<Integer> wineYears, @Query("min_rating") Float minRating,
            @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax,
            @Query("currency_code") String currencyCode, @Query("locale") String locale,
            @Query("state_code") String stateCode, @Query("merchant_id") Long merchantId,
            @Query("excluded_wine_id") Long excludedWineId, @Query("wsa") Boolean wsa, @Query("wsa_year") Integer wsaYear,
            @Query("natural") Boolean natural, @Query("wine_ids") List<Long> wineIds,
            @Query("winery_ids") List<Long> wineryIds, @Query("vintage_ids") List<Long> vintageIds,
            @Query("q") String query, @Query("order_by") String orderBy, @Query("start_from") int startFrom,
            @Query("per_page") Integer perPage, @Query("order") String order, @Query("country_code") String countryCode,
            @Query("include_prices") Boolean includePrices, @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("market") String market, @Query("include_sponsorship") boolean includeSponsorship,
            @Query("source") String source, @Query("postal_code") String postalCode,
            @Query("ship_to_country_code") String shipToCountryCode, @Query("include_highlights") boolean includeHighlights,
            @Query("include_statistics") boolean includeStatistics,
            @Query("price_availability_type") PriceAvailabilityType priceAvailabilityType);

    /** Vintages recommended to the user, priced within the range when one is given. */
    @GET("users/{id}/vintage_recommendations")
    Call<List<VintageBackend>> getUserVintageRecommendations(@Path("id") long userId,
            @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax,
            @Query("limit") int limit);

    /** The same explore query as an observable, with the postal code to deliver to. */
    @GET("explore/explore")
    rx.Observable<ExploreResult> explore(@Query("start_from") int startFrom, @Query("per_page") int perPage,
            @Query("country_codes") List<String> countryCodes, @Query("wine_type_ids") List<Integer> wineTypeIds,
            @Query("wine_style_ids") List<Long> wineStyleIds, @Query("grape_ids") List<Long> grapeIds,
            @Query("food_ids") List<Long> foodIds, @Query("region_ids") List<Long> regionIds,
            @Query("merchant_id") List<Long> merchantIds, @Query("bottle_size_ids") List<Long> bottleSizeIds,
            @Query("wine_years") List<Integer> wineYears, @Query("min_rating") Float minRating,
            @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax,
            @Query("wsa") Boolean wsa, @Query("wsa_year") Integer wsaYear, @Query("natural") Boolean natural,
            @Query("excluded_wine_id") Long excludedWineId, @Query("wine_ids") List<Long> wineIds,
            @Query("winery_ids") List<Long> wineryIds, @Query("vintage_ids") List<Long> vintageIds,
            @Query("min_ratings_count") Integer minRatingsCount, @Query("max_rating") Float maxRating,
            @Query("min_year") Integer minYear, @Query("max_year") Integer maxYear,
            @Query("ship_to_country_code") String shipToCountryCode, @Query("country_code") String countryCode,
            @Query("language") String language, @Query("order_by") String orderBy, @Query("order") String order,
            @Query("postal_code") String postalCode, @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("excluded_vintage_ids") List<Long> excludedVintageIds,
            @Query("q") String query, @Query("market") String market, @Query("source") String source,
            @Query("include_prices") boolean includePrices, @Query("include_sponsorship") Boolean includeSponsorship,
            @Query("include_grapes") Boolean includeGrapes, @Query("include_regions") Boolean includeRegions,
            @Query("include_highlights") boolean includeHighlights, @Query("state_code") String stateCode,
            @Query("currency_code") String currencyCode);

    /**
     * The reviews of the given activities (ids joined by commas), keyed by activity id.
     */
    @GET("activities/reviews")
    Call<Map<String, ActivityItem>> geActivitiesReviews(@Query("activity_ids") String activityIds);

    /**
     * Posts a story: its text and an image.
     */
    @Multipart
    @POST("stories")
    Call<StoryBackend> createStory(@Part("text") String text, @Part MultipartBody.Part image);

    /**
     * Uploads a file under the given key with its metadata.
     */
    @Multipart
    @POST("uploads")
    Call<Void> uploadFile(@Part("key") String key, @Part("meta") String meta, @Part MultipartBody.Part file);

    @GET("stories/{id}")
    Call<StoryBackend> getStory(@Path("id") long storyId);

    @DELETE("stories/{id}")
    Call<Void> deleteStory(@Path("id") long storyId);

    // ---- wines, vintages and reviews ----

    /**
     * A vintage by id, with what the flags ask to include; stateCode narrows prices to a state
     * of the country.
     */
    @GET("vintages/{id}")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean includePrices,
                                           @Query("include_top_lists") TopListInclude topLists,
                                           @Query("include_highlights") boolean includeHighlights,
                                           @Query("currency_code") String currencyCode, @Query("language") String language,
                                           @Query("state_code") String stateCode);

    @GET("vintages/{id}")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean includePrices,
                                           @Query("include_top_lists") TopListInclude topLists,
                                           @Query("include_highlights") boolean includeHighlights,
                                           @Query("currency_code") String currencyCode, @Query("language") String language,
                                           @Query("state_code") String stateCode,
                                           @Query("include_sponsorship") boolean includeSponsorship);

    /** The checkout prices and availability of a wine across merchants, for a country and state. */
    @GET("wines/{id}/checkout_prices")
    Call<com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability> getWineCheckoutPrices(@Path("id") long wineId,
                                           @Query("country_code") String countryCode, @Query("state_code") String stateCode);

    /**
     * The vintage of a wine for a year.
     */
    @GET("wines/{wine_id}/vintages/{year}")
    Call<VintageBackend> getVintage(@Path("wine_id") long wineId, @Path("year") String year);

    /**
     * Adds a year of a wine the backend did not know yet.
     */
    @POST("wines/{wine_id}/vintages/{year}")
    Call<VintageBackend> createNewVintage(@Path("wine_id") long wineId, @Path("year") String year, @Body CreateNewVintageBody body);

    @GET("wines/{wine_id}/taste_characteristics")
    Call<TasteCharacteristics> getTasteCharacteristics(@Path("wine_id") long wineId);

    /**
     * The most helpful reviews of a wine's year, at most limit of them (the wine page's reviews
     * ask for 5, a promo's top review for 1).
     */
    @GET("wines/{wine_id}/reviews/helpful")
    Call<List<ReviewBackend>> getHelpfulCommunityWineReviews(@Path("wine_id") long wineId, @Query("year") Integer year,
                                                             @Query("limit") int limit);

    @GET("wines/{wine_id}/reviews/latest")
    Call<List<ReviewBackend>> getLatestCommunityWineReviews(@Path("wine_id") long wineId, @Query("year") Integer year,
                                                            @Query("start_from") int offset, @Query("limit") int limit);

    /**
     * The best reviews of each of the vintages (ids joined by commas), keyed by vintage id.
     */
    @GET("vintages/reviews/best")
    Call<Map<Long, List<ReviewBackend>>> getBestReviewsForVintages(@Query("vintage_ids") String vintageIds, @Query("limit") int limit);

    @FormUrlEncoded
    @PATCH("reviews/{id}")
    Call<ReviewBackend> updateReview(@Path("id") Long reviewId, @Field("rating") float rating, @Field("note") String comment);

    @DELETE("reviews/{id}")
    Call<Void> deleteReview(@Path("id") long reviewId);

    /** Likes the activity for the signed-in user; the answer carries the like's id. */
    @POST("activities/{id}/likes")
    Call<JsonObject> likeActivity(@Path("id") long activityId);

    /** Takes the signed-in user's like off the activity. */
    @DELETE("activities/{id}/likes")
    Call<Void> unlikeActivity(@Path("id") long activityId);

    /** Posts the signed-in user's review on their connected Twitter account. */
    @POST("reviews/{id}/share/twitter")
    Call<Void> shareReviewOnTwitter(@Path("id") long reviewId);

    @GET("wineries/{id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(@Path("id") long wineryId);

    /** The wineries whose name matches the query. */
    @GET("wineries")
    Call<List<com.soltator.databasemanager.vivinomodels.Winery>> searchWineries(@Query("q") String query);

    /**
     * The median prices of the vintage's style, for what a buyer will spend (effort) in a country.
     */
    @GET("vintages/{id}/value_for_money")
    Call<StyleMedianPriceBackend> getValueForMoneyEffort(@Path("id") long vintageId, @Query("effort") Float effort,
                                                         @Query("country_code") String countryCode);

    @GET("regions/{id}")
    Call<RegionBackend> getRegion(@Path("id") long regionId);

    @GET("grapes/{id}")
    Call<GrapeDeepdive> getGrape(@Path("id") long grapeId);

    /** The user's wine styles with their ratings; review_count is the number of the user's reviews stored here. */
    @GET("users/{id}/wine_styles")
    Call<List<UserWineStyleBackend>> getUserStyles(@Path("id") long userId, @Query("review_count") long reviewCount);

    /** The regions the user has rated wines of. */
    @GET("users/{id}/rated_regions")
    Call<List<UserRatedRegion>> getUserRatedRegions(@Path("id") long userId, @Query("review_count") long reviewCount);

    /** The grapes the user has rated wines of. */
    @GET("users/{id}/rated_grapes")
    Call<List<UserRatedGrape>> getUserRatedGrapes(@Path("id") long userId, @Query("review_count") long reviewCount);

    /** Saves the wine types the user likes. */
    @POST("users/{id}/wine_preferences")
    Call<Void> createWinePreference(@Path("id") long userId, @Body WinePreferenceForm form);

    @GET("users/{id}/wine_preference_profile")
    Call<WinePreferenceProfileBackend> getWinePreferenceProfile(@Path("id") long userId);

    @GET("merchants")
    Call<List<MerchantBackend>> getMerchants(@Query("merchant_ids[]") List<Long> merchantIds);

    // ---- the user's own wines ----

    /**
     * Adds a vintage to a user's wines, with where it was had, its label scan, the price paid and
     * a note; answers the new entry.
     */
    /**
     * Every entry of a user's own wine list.
     */
    @GET("users/{id}/user_vintages")
    Call<List<UserVintageBackend>> getUserVintages(@Path("id") long userId);

    @POST("users/{user_id}/vintages/{vintage_id}")
    Call<UserVintageBackend> addWine(@Path("user_id") long userId, @Path("vintage_id") long vintageId, @Body AddWineBody body);

    @PUT("user_vintages/{id}/price")
    Call<UserVintageBackend> addPriceUserVintage(@Path("id") Long userVintageId, @Body AddPriceUserVintageBody body);

    /**
     * Sets where the vintage was had; a body without a place removes it.
     */
    @PUT("user_vintages/{id}/location")
    Call<UserVintageBackend> locationUserVintage(@Path("id") Long userVintageId, @Body LocationUserVintageBody body);

    @GET("user_vintages/{id}")
    Call<UserVintageBackend> getUserVintage(@Path("id") long userVintageId, @Query("include_vintage") Boolean includeVintage);

    @DELETE("user_vintages/{id}")
    Call<Void> deleteUserVintage(@Path("id") long userVintageId);

    @PUT("user_vintages/{id}/wishlist")
    Call<UserVintageBackend> wishlistUserVintage(@Path("id") Long userVintageId, @Body WishlistUserVintageBody body);

    @PUT("user_vintages/{id}/personal_note")
    Call<UserVintageBackend> personalNoteUserVintage(@Path("id") Long userVintageId, @Body PersonalNoteUserVintageBody body);

    /** Records bottles added to or drunk from the cellar for a vintage of the user's list. */
    @POST("user_vintages/{id}/cellar")
    Call<UserVintageBackend> addCellarRecord(@Path("id") Long userVintageId, @Body CellarRecordBody body);

    @PUT("user_vintages/{id}/drinking_window")
    Call<UserVintageBackend> drinkingWindowUserVintage(@Path("id") Long userVintageId, @Body EditDrinkingWindowBody body);

    /** The user's own structure values (intensity, tannin, sweetness, acidity, fizziness) for a vintage of theirs. */
    @PUT("user_vintages/{id}/taste_characteristics")
    Call<UserVintageBackend> tasteCharacteristicsUserVintage(@Path("id") Long userVintageId, @Body TasteCharacteristics.Structure body);

    @PUT("user_vintages/{id}/vintage")
    Call<UserVintageBackend> changeVintageUserVintage(@Path("id") Long userVintageId, @Body ChangeVintageUserVintageBody body);

    /**
     * Marks a label scan as not a wine (spam), so it is dropped.
     */
    @DELETE("labels/{id}")
    Call<Void> deleteLabel(@Path("id") String labelId);

    /**
     * One of the user's label scans as the backend sees it: how far its matching has come and the
     * vintage it was matched to.
     */
    @GET("labels/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") String labelId);

    /**
     * Uploads a label photo to be matched to a wine; answers the new scan: its id and how far its
     * matching has come. (The path is a guess: the app names no label upload of its own.)
     */
    @Multipart
    @POST("labels")
    Call<LabelScanBackend> uploadLabel(@Part MultipartBody.Part image);

    // ---- top lists ----

    /**
     * The top lists of a kind (e.g. "computational") for a country and state, in a language.
     */
    @GET("top_lists")
    Call<List<TopListBackend>> getTopLists(@Query("language") String language, @Query("type") String type,
                                           @Query("country_code") String countryCode, @Query("state_code") String stateCode,
                                           @Query("include_items") boolean includeItems);

    @GET("top_lists/{id}")
    Call<TopListBackend> getTopList(@Path("id") String topListId);

    @GET("users/{user_id}/wine_styles/{style_id}")
    Call<UserWineStyleBackend> getUserWineStyles(@Path("user_id") long userId, @Path("style_id") long styleId);

    @GET("users/{user_id}/wine_styles/{style_id}/top_lists")
    Call<List<TopListBackend>> getTopListForWineStyle(@Path("user_id") long userId, @Path("style_id") long styleId,
                                                      @Query("include_items") boolean includeItems);

    // ---- market: carts, orders, addresses ----

    @GET("carts")
    Call<ArrayList<CartBackend>> getCarts();

    @DELETE("carts/{id}")
    Call<Void> deleteCart(@Path("id") long cartId);

    /**
     * Adds bottles to the user's cart at the price's merchant (the cart is made when there is
     * none); country and state say where it is to go, source which screen added them.
     */
    @POST("carts")
    Call<CartBackend> addItemToCart(@Body PostCartBody body, @Query("shipping_country") String countryCode,
                                    @Query("shipping_state") String stateCode, @Query("session_id") String sessionId,
                                    @Query("source") String source);

    /**
     * Changes a cart's coupon and delivery; context tells the step of the flow, precision how much
     * of the address the change carries.
     */
    @PUT("carts/{id}")
    Call<CartBackend> updateCart(@Path("id") long cartId, @Body PutCartBody body, @Query("context") CartContext context,
                                 @Query("address_precision") AddressPrecision precision);

    /**
     * Moves an order to another status; token is the order's token for that status.
     */
    @PUT("purchase_orders/{id}")
    Call<PurchaseOrder> updatePurchaseOrder(@Path("id") String purchaseOrderId, @Query("token") String token,
                                            @Body PurchaseOrderCancelBody body);

    @GET("purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") String purchaseOrderId);

    @GET("users/{id}/purchase_orders")
    Call<ArrayList<PurchaseOrder>> getPurchaseOrders(@Path("id") long userId, @Query("start_from") int offset, @Query("limit") int limit);

    @GET("purchase_orders/{id}/shipments")
    Call<Shipments> getPurchaseOrderShipments(@Path("id") String purchaseOrderId);

    /**
     * Places the order for a cart.
     */
    @POST("carts/{id}/checkout")
    Call<PurchaseOrderFull> checkoutCart(@Path("id") long cartId, @Body PurchaseOrderBody body, @Query("context") CartContext context);

    @GET("address_formats/{country_code}")
    Call<AddressFormat> getAddressFormat(@Path("country_code") String countryCode);

    @GET("merchants/{id}/shipping_locations")
    Call<ValidShippingLocations> getValidShippingLocations(@Path("id") long merchantId, @Query("country_code") String countryCode);

    // ---- wine clubs ----

    /**
     * The wine clubs serving a place (a country code or postal code).
     */
    @GET("wine_clubs")
    Call<List<WineClub>> getWineClubs(@Query("location") String location, @Query("acquisition_source") AcquisitionSource source);

    @GET("users/me/wine_club_subscriptions")
    Call<List<WineClubSubscription>> getWineClubUserSubscriptions();

    /** The signed-in user's Plus subscription; 404 when the user has none. */
    @GET("users/me/plus_subscription")
    Call<com.soltator.jsonModels.PlusSubscription> getPlusSubscription();

    /** Subscribes the signed-in user to the club with the card set up for it and the chosen box. */
    @POST("wine_clubs/{club_id}/subscriptions")
    Call<WineClubSubscription> subscribeToWineClub(@Path("club_id") long wineClubId, @Body WineClubBody body);

    @GET("wine_clubs/{club_id}/subscriptions/{id}")
    Call<WineClubSubscriptionInfo> getSubscriptionInfo(@Path("club_id") long wineClubId, @Path("id") long subscriptionId);

    /** Changes the box of a subscription to the club. */
    @PUT("wine_clubs/{club_id}/subscriptions/{id}")
    Call<ResponseBody> updateWineClubSubscription(@Path("club_id") long wineClubId, @Path("id") long subscriptionId, @Body WineClubBody body);

    /** Takes back the skipping of a subscription's next box. */
    @DELETE("wine_club_boxes/{id}/skip")
    Call<Void> unSkipBox(@Path("id") long boxId);

    /**
     * The box a club would send for one of its options (by position) to a postal code, with its
     * costs.
     */
    @GET("wine_clubs/{id}/preview")
    Call<com.soltator.restmanager.jsonModels.MixedCaseWithCosts> getWineClubPreview(@Path("id") long wineClubId,
            @Query("option") int optionPosition, @Query("postal_code") String postalCode);

    // ---- market prices ----

    /**
     * The prices of the vintages (ids joined by commas) in a market (a country code), by vintage.
     */
    @GET("vintages/price_availability")
    Call<com.soltator.restmanager.jsonModels.PriceAvailabilityResponse> getPriceAvailability(
            @Query("vintage_ids") String vintageIds, @Query("market") String market);

    // ---- currencies ----

    /** Every currency a price can be given in. */
    @GET("currencies")
    rx.Observable<List<com.soltator.databasemanager.vivinomodels.DbCurrency>> getDbCurrencies();

    // ---- social: adventures ----

    /** Sets the signed-in user's progress in an adventure; answers with the stored user adventure. */
    @PUT("users/me/adventures/{id}")
    Call<com.soltator.jsonModels.WineAdventure.UserAdventureBackend> updateUserAdventure(@Path("id") long adventureId,
            @Body com.soltator.databasemanager.othermodels.Progress progress);

    /** A user's adventures with their progress. */
    @GET("users/{id}/adventures")
    Call<List<com.soltator.jsonModels.WineAdventure.UserAdventureBackend>> getUserAdventures(@Path("id") long userId);

    // ---- places ----

    /** Adds a place (a shop or venue, or an online shop) for the user; answers with the stored place. */
    @POST("users/{id}/places")
    Call<com.soltator.jsonModels.PlaceBackend> addPlace(@Path("id") long userId, @Body AddPlaceBody body);

    /** The places the user added that are shops or venues, not online shops. */
    @GET("users/{id}/offline_places")
    Call<List<com.soltator.jsonModels.PlaceBackend>> getUserOfflinePlaces(@Path("id") long userId);

    // ---- callbacks' screens (instruct) ----

    /** What the server instructs the app to do at start, e.g. to restore its local data. */
    @GET("instruct")
    Call<com.soltator.jsonModels.Instruct> getInstruct();

    /** A link that shares the user's wishlist. */
    @GET("users/{id}/wishlist/share_link")
    Call<com.soltator.restmanager.jsonModels.WishlistShareLink> getWishlistShareLink(@Path("id") long userId);
    /** Deletes the user's account (only the signed-in user's own). */
    @DELETE("users/{id}")
    Call<Void> deleteUser(@Path("id") long userId);

    /** Disconnects a social network account from the signed-in user. */
    @DELETE("users/me/social/{network}")
    Call<Void> disconnectFromSocialNetwork(@Path("network") SocialNetwork network);

    /** The merchants selling what a checkout price is for (its vintage and bottle size), with their prices. */
    @GET("checkout_prices/{id}/merchants")
    Call<com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPrices(@Path("id") long priceId,
            @Query("merchant_id") Long merchantId, @QueryMap Map<String, String> options);

    /** The subtotal of a quantity of bottles at a checkout price, with the wine's other bottle sizes. */
    @GET("checkout_prices/{id}/subtotal")
    Call<com.soltator.jsonModels.Subtotal> getSubtotal(@Path("id") long priceId, @Query("quantity") int quantity,
            @Query("request_id") String requestId);

    /** The addresses the signed-in user's checkout forms start from, and the card saved for them. */
    @GET("users/me/checkout_prefill")
    Call<com.soltator.jsonModels.address.Prefill> getCheckoutPrefill();

    /** The pickup points of a merchant's relay delivery service, nearest the location first when one is given. */
    @GET("pickup_locations")
    Call<com.soltator.restmanager.vivinomodels.PickupLocations> getPickupLocations(@Query("merchant_id") long merchantId,
            @Query("carrier_service_system_id") String carrierServiceSystemId, @Query("latitude") Double latitude,
            @Query("longitude") Double longitude);

    /** The reasons a subscriber can give for a kind of club change ("skip" or "cancel"). */
    @GET("wine_club_reasons")
    Call<List<com.soltator.jsonModels.WineClubReason>> getWineClubReasons(@Query("type") String type);

    /** Skips a subscription's next box for the reason given. */
    @POST("wine_club_boxes/{id}/skip")
    Call<Void> skipBox(@Path("id") long boxId, @Body com.soltator.jsonModels.WineClubReason reason);

    /** Cancels a club subscription for the reason given. */
    @POST("wine_clubs/{club_id}/subscriptions/{id}/cancel")
    Call<Void> cancelWineClubSubscription(@Path("club_id") long wineClubId, @Path("id") long subscriptionId,
            @Body com.soltator.jsonModels.WineClubReason reason);

    /** A winery's details. */
    @GET("wineries/{id}")
    Call<com.soltator.restmanager.vivinomodels.WineryBackend> getWinery(@Path("id") long wineryId);
}
