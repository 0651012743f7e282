package api;

import android.net.Uri;

import auth.AuthHeaderInterceptor;

import com.soltator.CoreApplication;
import auth.AuthInterceptor;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import com.google.gson.JsonDeserializer;

import converters.GsonProvider;

import java.io.IOException;
import java.util.Locale;

import network.NetworkDependencies;

import okhttp3.OkHttpClient;
import androidx.lifecycle.LifecycleOwner;
import app.api.SearchSocket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.schedulers.Schedulers;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's way to its backend: builds the Retrofit client once, holds the session's tokens and
 * the signed-in user, and answers the country and locale the backend is asked for.
 * <p>
 * The backend's base URL is the system property {@value #BASE_URL_PROPERTY}; without it the client
 * talks to {@value #DEFAULT_BASE_URL}. The client is built on first use and again only when the
 * setting has changed since.
 */
public final class CountryCodeHelper {
    public static final String BASE_URL_PROPERTY = "soltator.api.url";

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /** The client credentials the app identifies itself with at the token endpoint. */
    static final String CLIENT_ID = "YOUR_CLIENT_ID";

    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    private static volatile CountryCodeHelper instance;

    /**
     * The tokens of the current session; null while nobody is signed in.
     */
    public static volatile OAuth currentToken;

    private static volatile UserBackend currentUser;

    /** The device's push token, sent to the backend whenever a session starts. */
    private static volatile String pushToken;

    public final SoltatorGoRestInterface goSoltatorRestInterface;

    private final String baseUrl;

    private final OkHttpClient httpClient;

    private CountryCodeHelper(String baseUrl) {
        this.baseUrl = baseUrl;
        NetworkDependencies dependencies = new NetworkDependencies();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(dependencies))
                .addInterceptor(new AuthInterceptor(dependencies))
                .build();
        httpClient = client;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(new TextPartConverterFactory())
                // The backend sends an image's addresses as text; the models hold them as Uri.
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson.newBuilder()
                        .registerTypeAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString()))
                        .create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                // Callbacks of enqueued calls run on the main thread, as Retrofit does on a device.
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .build();
        goSoltatorRestInterface = retrofit.create(SoltatorGoRestInterface.class);
    }

    public static CountryCodeHelper getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        CountryCodeHelper helper = instance;
        if (helper == null || !helper.baseUrl.equals(baseUrl)) {
            synchronized (CountryCodeHelper.class) {
                helper = instance;
                if (helper == null || !helper.baseUrl.equals(baseUrl)) {
                    helper = new CountryCodeHelper(baseUrl);
                    instance = helper;
                }
            }
        }
        return helper;
    }

    /**
     * Opens the search web socket at the given path of the server (the "search" path when null),
     * signed in as the session is; it closes when the owner's lifecycle ends.
     */
    public SearchSocket openSearchSocket(String path, LifecycleOwner owner) {
        String url = baseUrl.replaceFirst("^http", "ws") + (baseUrl.endsWith("/") ? "" : "/") + (path != null ? path : "search");
        SearchSocket socket = new SearchSocket(httpClient, url);
        if (owner != null) {
            owner.getLifecycle().addObserver(socket);
        }
        return socket;
    }

    public static SoltatorGoRestInterface getRestInterface() {
        return getInstance().goSoltatorRestInterface;
    }

    /**
     * Signs in with email and password; a successful answer becomes the session's tokens.
     */
    public static Response<OAuth> loginWithPassword(String email, String password) throws IOException {
        return keepTokens(getRestInterface()
                .requestOAuthTokenLogin("password", email, password, CLIENT_ID, CLIENT_SECRET).execute());
    }

    /**
     * Signs in with a social network's user id and access token; a successful answer becomes the
     * session's tokens.
     */
    public static Response<OAuth> loginWithSocialNetwork(SocialNetwork network, String externalUserId, String accessToken)
            throws IOException {
        return keepTokens(getRestInterface()
                .requestOAuthTokenExternal("external", network, accessToken, externalUserId, CLIENT_ID, CLIENT_SECRET)
                .execute());
    }

    /**
     * Trades the refresh token for new tokens; a successful answer becomes the session's tokens.
     */
    public static Response<OAuth> refreshAccessToken(String refreshToken) throws IOException {
        return keepTokens(getRestInterface()
                .refreshOAuthToken("refresh_token", refreshToken, CLIENT_ID, CLIENT_SECRET).execute());
    }

    /**
     * Signs in again with the given credentials, e.g. after an account was created or its
     * credentials changed, so the session's tokens belong to them.
     */
    public static Response<OAuth> updateCredentials(String email, String password) throws IOException {
        return loginWithPassword(email, password);
    }

    private static Response<OAuth> keepTokens(Response<OAuth> response) {
        if (response.isSuccessful() && response.body() != null) {
            saveOAuth(response.body());
        }
        return response;
    }

    public static void saveOAuth(OAuth token) {
        currentToken = token;
        sendPushToken();
    }

    /**
     * Keeps the device's new push token and sends it to the backend now if a session is open,
     * else when one starts.
     */
    public static void updatePushToken(String token) {
        pushToken = token;
        sendPushToken();
    }

    private static void sendPushToken() {
        String token = pushToken;
        if (token != null && currentToken != null) {
            getRestInterface().updatePushToken(token).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Forgets the tokens and the signed-in user.
     */
    public static void clearSession() {
        currentToken = null;
        currentUser = null;
        CoreApplication.instance.getPreferences().edit().remove("user_id").apply();
    }

    /**
     * Keeps the signed-in user; its id is what CoreApplication.getUserId() returns from then on,
     * and its alias and names the settings' and own profile's pref_key_alias, pref_key_first_name
     * and pref_key_last_name. Its e-mail (pref_key_email) outlives a sign-out, for the launch's
     * session recovery.
     */
    public static void setCurrentUser(UserBackend user) {
        currentUser = user;
        CoreApplication.instance.getPreferences().edit().putLong("user_id", user != null ? user.getId() : 0L).apply();
        if (user != null) {
            CoreApplication.instance.getPreferences().edit().putString("pref_key_alias", user.getAlias()).putString("pref_key_email", user.email)
                    .putString("pref_key_first_name", user.first_name).putString("pref_key_last_name", user.last_name).apply();
        }
    }

    /** Keeps the user as the current one, and its address's country as the user's country. */
    public static void saveUserCountry(UserBackend user) {
        setCurrentUser(user);
        if (user.address != null && user.address.country != null) {
            CoreApplication.instance.getPreferences().edit().putString("pref_key_country", user.address.country).apply();
        }
    }

    public static String getUserEmail() {
        UserBackend user = currentUser;
        return user != null ? user.email : null;
    }

    public static boolean isLoggedIn() {
        return currentToken != null && currentUser != null;
    }

    /**
     * The lower-case two-letter code of the device's country.
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    /**
     * The device's locale as a language tag, e.g. "en-US".
     */
    public static String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
