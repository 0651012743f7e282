package com.soltator.retrofit;

import com.google.gson.JsonObject;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
}
