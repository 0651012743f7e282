package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's backend server, for tests and local runs: it serves the endpoints of
 * {@code com.soltator.retrofit.SoltatorGoRestInterface} on this machine, keeps its state
 * (users, tokens, ...) in memory, and computes every answer from the requests it has been sent.
 * It is not the real service: there are no outside calls, social tokens are taken on trust, and
 * paid features answer unpaid: only test code ({@code TestPayments}, in the test sources) sets a
 * payment as made.
 * <p>
 * Start it from a test with {@code new StubServer(0).start()} (returns the port) or
 * {@link #shared()}; from the command line with {@code StubServer [port]} (default 8080). Point
 * the app at it with the system property {@code soltator.api.url=http://127.0.0.1:PORT/}.
 */
public final class StubServer {
    /** The system property the app reads its backend's base URL from. */
    public static final String BASE_URL_PROPERTY = "soltator.api.url";

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@([^@\\s]+\\.[a-zA-Z]{2,})$");

    /** Misspelt mail domains and what they most likely meant. */
    private static final Map<String, String> DOMAIN_TYPOS = Map.of(
            "gmial.com", "gmail.com", "gmai.com", "gmail.com", "gmail.co", "gmail.com",
            "hotmial.com", "hotmail.com", "yaho.com", "yahoo.com", "outlok.com", "outlook.com");

    private static StubServer shared;

    private final Gson gson = new Gson();
    private final int requestedPort;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** Takes the port's connections: the search web socket, and HTTP handed on to the server. */
    private WebSocketFront front;

    // State, guarded by this.
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private long nextUserId = 1;

    public StubServer(int port) {
        this.requestedPort = port;
        route("POST", "oauth2/token", this::token);
        route("POST", "users", this::createUser);
        route("GET", "users/me", this::currentUser);
        route("POST", "users/me/merge", this::mergeUser);
        route("PUT", "users/me/push_token", this::pushToken);
        route("POST", "signals", this::signal);
        route("POST", "stories", this::createStory);
        route("GET", "stories/(\\d+)", this::story);
        route("POST", "uploads", this::storeUpload);
        route("DELETE", "stories/(\\d+)", this::deleteStory);
        route("DELETE", "labels/([^/]+)", this::deleteLabel);
        route("GET", "labels/(\\d+)", this::label);
        route("POST", "labels", this::uploadLabel);
        route("POST", "newsletters/deals/subscriptions", this::dealsSubscription);
        route("DELETE", "users/(\\d+)/background_image", this::deleteBackgroundImage);
        route("POST", "users/(\\d+)/vintages/(\\d+)", this::addUserVintage);
        route("GET", "users/me/feed", this::feed);
        route("GET", "users/featured", this::featuredUsers);
        route("GET", "users/me/social/([a-z]+)/friends", this::socialFriends);
        route("POST", "users/me/social/([a-z]+)", this::connectSocial);
        route("POST", "users/me/contacts/gmail", this::gmailContacts);
        route("GET", "users/(\\d+)/roles", this::roles);
        route("GET", "users/(\\d+)/segments", this::segments);
        route("GET", "signal_types", this::signalTypes);
        route("GET", "users/(\\d+)/user_vintages", this::userVintageList);
        route("GET", "translations/languages", this::translationLanguages);
        route("GET", "users/(\\d+)/followers", this::followers);
        route("PUT", "users/(\\d+)/relationship", this::relationship);
        route("PUT", "users/(\\d+)", this::updateUser);
        route("GET", "users/([^/]+)", this::userInfo);
        route("GET", "emails/validity", this::emailValidity);
        route("GET", "countries", this::countries);
        route("GET", "countries/([a-zA-Z]{2})", this::country);
        route("GET", "wines/(\\d+)/vintages/([^/]+)", this::vintageOfWine);
        route("GET", "wineries", this::searchWineries);
        route("POST", "wines/(\\d+)/vintages/([^/]+)", this::createVintage);
        route("GET", "wines/(\\d+)/reviews/helpful", this::helpfulReviews);
        route("GET", "wines/(\\d+)/reviews/latest", this::latestReviews);
        route("GET", "vintages/reviews/best", this::bestReviews);
        route("GET", "vintages/price_availability", this::priceAvailability);
        route("GET", "vintages/(\\d+)", this::vintage);
        route("PATCH", "reviews/(\\d+)", this::updateReview);
        route("DELETE", "reviews/(\\d+)", this::deleteReview);
        route("POST", "reviews/(\\d+)/share/twitter", this::shareReviewOnTwitter);
        route("POST", "activities/(\\d+)/likes", this::likeActivity);
        route("DELETE", "activities/(\\d+)/likes", this::unlikeActivity);
        route("GET", "user_vintages/(\\d+)", this::userVintage);
        route("DELETE", "user_vintages/(\\d+)", this::deleteUserVintage);
        route("PUT", "user_vintages/(\\d+)/(wishlist|personal_note|drinking_window|vintage|price|location|taste_characteristics)", this::changeUserVintage);
        route("POST", "user_vintages/(\\d+)/cellar", this::cellarRecord);
        route("GET", "top_lists", this::topLists);
        route("GET", "top_lists/([^/]+)", this::topList);
        route("GET", "rankings/users", this::topUsers);
        route("GET", "regions/(\\d+)", this::region);
        route("GET", "carts", this::carts);
        route("DELETE", "carts/(\\d+)", this::deleteCart);
        route("GET", "users/(\\d+)/purchase_orders", this::purchaseOrders);
        route("POST", "carts", this::addItemToCart);
        route("PUT", "carts/(\\d+)", this::updateCart);
        route("POST", "carts/(\\d+)/checkout", this::checkoutCart);
        route("GET", "purchase_orders/([^/]+)/shipments", this::purchaseOrderShipments);
        route("GET", "purchase_orders/([^/]+)", this::purchaseOrder);
        route("PUT", "purchase_orders/([^/]+)", this::updatePurchaseOrder);
        route("GET", "address_formats/([a-zA-Z]{2})", this::addressFormat);
        route("GET", "users/me/wine_club_subscriptions", this::clubSubscriptions);
        route("GET", "users/me/plus_subscription", this::plusSubscription);
        route("POST", "referrals", this::createReferral);
        route("POST", "referrals/([^/]+)/shares", this::shareReferral);
        route("GET", "wine_clubs", this::wineClubs);
        route("GET", "wine_clubs/(\\d+)/preview", this::wineClubPreview);
        route("GET", "wine_clubs/(\\d+)/subscriptions/(\\d+)", this::clubSubscriptionInfo);
        route("PUT", "wine_clubs/(\\d+)/subscriptions/(\\d+)", this::changeClubBox);
        route("GET", "currencies", this::currencies);
        route("PUT", "users/me/adventures/(\\d+)", this::updateAdventure);
        route("GET", "users/(\\d+)/adventures", this::userAdventures);
        route("GET", "users/(\\d+)/notification_settings", this::notificationSettings);
        route("GET", "users/(\\d+)/rankings/friends", this::friendsRankings);
        route("POST", "users/(\\d+)/places", this::addPlace);
        route("GET", "users/(\\d+)/offline_places", this::offlinePlaces);
        route("GET", "explore/explore", this::explore);
        route("GET", "users/(\\d+)/vintage_recommendations", this::vintageRecommendations);
        // callbacks' screens
        route("GET", "instruct", this::instruct);
        route("GET", "users/(\\d+)/wishlist/share_link", this::wishlistShareLink);
        route("GET", "users/(\\d+)/wine_preference_profile", this::winePreferenceProfile);
        route("GET", "users/(\\d+)/(wine_styles|rated_regions|rated_grapes)", this::ratedGroups);
        route("DELETE", "users/(\\d+)", this::deleteUser);
        route("DELETE", "users/me/social/([a-z]+)", this::disconnectSocial);
        route("GET", "checkout_prices/(\\d+)/merchants", this::checkoutPriceMerchants);
        route("GET", "checkout_prices/(\\d+)/subtotal", this::checkoutPriceSubtotal);
        route("GET", "wines/(\\d+)/checkout_prices", this::wineCheckoutPrices);
        route("GET", "vintages/(\\d+)/value_for_money", this::valueForMoney);
        route("GET", "wineries/(\\d+)/sponsorship", this::winerySponsorship);
        route("GET", "content/([^/]+)", this::content);
        route("GET", "users/(\\d+)/wine_styles/(\\d+)", this::userWineStyle);
        route("POST", "users/(\\d+)/wine_preferences", this::createWinePreference);
        route("GET", "users/(\\d+)/wine_styles/(\\d+)/top_lists", this::styleTopLists);
        route("DELETE", "wine_club_boxes/(\\d+)/skip", this::unskipClubBox);
        route("GET", "merchants", this::merchants);
        route("GET", "activities/reviews", this::activitiesReviews);
        route("GET", "users/me/checkout_prefill", this::checkoutPrefill);
        route("GET", "pickup_locations", this::pickupLocations);
        route("GET", "wine_club_reasons", this::clubReasons);
        route("POST", "wine_club_boxes/(\\d+)/skip", this::skipClubBoxForReason);
        route("POST", "wine_clubs/(\\d+)/subscriptions/(\\d+)/cancel", this::cancelClubSubscription);
        route("GET", "wineries/(\\d+)", this::winery);
        route("GET", "wines/(\\d+)/taste_characteristics", this::tasteCharacteristics);
    }

    /**
     * Starts serving on 127.0.0.1 and returns the port (the one asked for, or a free one for 0).
     */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        front = new WebSocketFront(requestedPort, server.getAddress().getPort(), this::searchUsers);
        return front.getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            try {
                front.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public synchronized int getPort() {
        return front.getPort();
    }

    /** The base URL the app is to be pointed at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * One server for the whole test run, started on a free port on first use, with the app's
     * base URL setting pointed at it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            StubServer s = new StubServer(0);
            s.start();
            System.setProperty(BASE_URL_PROPERTY, s.getBaseUrl());
            shared = s;
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port);
        System.out.println("Stand-in backend on http://127.0.0.1:" + s.start() + "/");
    }

    // ---- plumbing ----

    private interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile("/" + path), handler));
    }

    /** A route for a signed-in caller: a request without a valid access token is refused (401). */
    private interface CallerHandler {
        Reply handle(Request request, User user);
    }

    private void route(String method, String path, CallerHandler handler) {
        route(method, path, r -> {
            User user = caller(r);
            return user == null ? unauthorized() : handler.handle(r, user);
        });
    }

    /** One request: its path groups, query and form fields, JSON body and bearer token. */
    private static final class Request {
        final String[] groups;
        final Map<String, String> params;
        final String body;
        final String bearer;
        final String contentType;

        Request(String[] groups, Map<String, String> params, String body, String bearer, String contentType) {
            this.groups = groups;
            this.params = params;
            this.body = body;
            this.bearer = bearer;
            this.contentType = contentType;
        }

        /** The parts of a multipart body by name: text parts as text, files as their file name. */
        Map<String, String> parts() {
            Map<String, String> out = new HashMap<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return out;
            }
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                out.put(name.group(1), file.find() ? file.group(1) : value);
            }
            return out;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        JsonObject json() {
            if (body == null || body.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        if (reply.status != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>(decodeForm(exchange.getRequestURI().getRawQuery()));
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(decodeForm(body));
            body = "";
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            String[] groups = new String[m.groupCount()];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = m.group(i + 1);
            }
            synchronized (this) {
                return route.handler.handle(new Request(groups, params, body, bearer, contentType));
            }
        }
        return pathKnown ? error(405, "method_not_allowed", method + " " + path)
                : error(404, "not_found", "No endpoint " + method + " " + path);
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated name (a list sent one value per parameter) reads as its values joined by commas
            out.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8),
                    (first, next) -> first + "," + next);
        }
        return out;
    }

    // ---- users and sessions ----

    private static final class User {
        final long id;
        String email;
        String password;
        boolean registered;
        final JsonObject settings = new JsonObject();
        final List<String> roles = new ArrayList<>();
        final Map<String, String> socialIds = new HashMap<>();
        final Set<Long> following = new HashSet<>();
        final Set<Long> requested = new HashSet<>();
        String pushToken;
        final List<JsonObject> signals = new ArrayList<>();

        User(long id) {
            this.id = id;
        }
    }

    private User newUser() {
        User user = new User(nextUserId++);
        users.put(user.id, user);
        return user;
    }

    private User byEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    /** The user the request's bearer token belongs to, or null. */
    private User caller(Request request) {
        Long id = request.bearer == null ? null : accessTokens.get(request.bearer);
        return id == null ? null : users.get(id);
    }

    private static Reply unauthorized() {
        return error(401, "unauthorized", "A valid access token is required");
    }

    private JsonObject userJson(User user) {
        JsonObject o = user.settings.deepCopy();
        o.addProperty("id", user.id);
        o.addProperty("email", user.email);
        if (!o.has("alias")) {
            String first = o.has("first_name") ? o.get("first_name").getAsString() : "";
            String last = o.has("last_name") ? o.get("last_name").getAsString() : "";
            String alias = (first + " " + last).trim();
            o.addProperty("alias", alias.isEmpty() ? user.email.substring(0, user.email.indexOf('@')) : alias);
        }
        o.addProperty("is_registered", user.registered);
        o.addProperty("purchase_order_count", orders.values().stream().filter(order -> order.get("user_id").getAsLong() == user.id).count());
        if (!o.has("visibility")) {
            o.addProperty("visibility", "all");   // a profile is public until its settings hide it (a guest's: "none")
        }
        return o;
    }

    private Reply tokensFor(User user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user.id);
        refreshTokens.put(refresh, user.id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        return ok(o);
    }

    private Reply token(Request r) {
        String grant = r.param("grant_type");
        if (grant == null) {
            return error(400, "invalid_request", "grant_type is missing");
        }
        switch (grant) {
            case "password": {
                User user = byEmail(r.param("username"));
                if (user == null) {
                    return error(400, "non_existing_user", "No account uses this email");
                }
                String password = r.param("password") == null ? "" : r.param("password");
                if (!password.equals(user.password)) {
                    return error(400, "invalid_credentials", "The password is not correct");
                }
                return tokensFor(user);
            }
            case "session_recovery": {
                User user = byEmail(r.param("username"));
                return user == null ? error(400, "non_existing_user", "No account uses this email") : tokensFor(user);
            }
            case "refresh_token": {
                Long id = refreshTokens.remove(r.param("refresh_token"));
                return id == null ? error(400, "invalid_grant", "Unknown refresh token") : tokensFor(users.get(id));
            }
            case "external": {
                String network = r.param("network");
                String externalId = r.param("external_user_id");
                if (network == null || externalId == null || externalId.isEmpty()) {
                    return error(400, "invalid_request", "network and external_user_id are required");
                }
                for (User u : users.values()) {
                    if (externalId.equals(u.socialIds.get(network))) {
                        return tokensFor(u);
                    }
                }
                User user = newUser();
                user.email = network + "-" + externalId + "@users.invalid";
                user.password = UUID.randomUUID().toString();
                user.registered = true;
                user.socialIds.put(network, externalId);
                return tokensFor(user);
            }
            default:
                return error(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
        }
    }

    /** An uploaded picture (its encoded bytes: background or profile) is kept as an image at an address of its own. */
    private void keepPictures(JsonObject changes, User user) {
        for (String key : new String[]{"background_image", "image"}) {
            if (changes.has(key) && changes.get(key).isJsonPrimitive()) {
                JsonObject image = new JsonObject();
                image.addProperty("location", "//images.example/users/" + key + "/" + user.id + "-" + (nextId++) + ".jpg");
                if (key.equals("image")) {
                    // One size kept: each variation a profile picture comes in is the picture itself.
                    JsonObject variations = new JsonObject();
                    for (String size : new String[]{"large", "medium", "medium_square", "small_square"}) {
                        variations.add(size, image.get("location"));
                    }
                    image.add("variations", variations);
                }
                changes.add(key, image);
            }
        }
    }

    private Reply createUser(Request r) {
        JsonObject fields = r.json();
        String email = fields.has("email") ? fields.remove("email").getAsString().trim() : null;
        String password = fields.has("password") ? fields.remove("password").getAsString() : null;
        if (email != null) {
            if (!EMAIL.matcher(email).matches()) {
                return error(422, "invalid_email", "The email address is not valid");
            }
            if (byEmail(email) != null) {
                return error(409, "email_taken", "An account already uses this email");
            }
            if (password == null || password.length() < 6) {
                return error(422, "invalid_password", "The password needs at least 6 characters");
            }
        }
        User user = newUser();
        user.registered = email != null;
        user.email = email != null ? email : "guest-" + user.id + "@guests.invalid";
        user.password = password != null ? password : "";
        keepPictures(fields, user);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            user.settings.add(e.getKey(), e.getValue());
        }
        return ok(userJson(user));
    }

    private Reply currentUser(Request r) {
        User user = caller(r);
        return user == null ? unauthorized() : ok(userJson(user));
    }

    private Reply updateUser(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own settings can be changed");
        }
        JsonObject changes = r.json();
        // A new password is the user's sign-in password, not a setting.
        if (changes.has("password")) {
            user.password = changes.get("password").getAsString();
        }
        for (String key : new String[]{"id", "email", "password"}) {
            changes.remove(key);
        }
        keepPictures(changes, user);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            user.settings.add(e.getKey(), e.getValue());
        }
        return ok(userJson(user));
    }

    private Reply userInfo(Request r) {
        String key = r.groups[0];
        User found = null;
        for (User u : users.values()) {
            boolean seoName = u.settings.has("seo_name") && key.equals(u.settings.get("seo_name").getAsString());
            if (String.valueOf(u.id).equals(key) || seoName) {
                found = u;
            }
        }
        if (found == null) {
            return error(404, "non_existing_user", "No such user");
        }
        JsonObject o = userJson(found);
        User me = caller(r);
        if (me != found) {
            o.remove("email");
        }
        if ("true".equals(r.param("include_statistics"))) {
            o.add("statistics", userStatistics(found));
        }
        if ("true".equals(r.param("include_relationship")) && me != null) {
            JsonObject relationship = new JsonObject();
            relationship.addProperty("is_followed_by_me", me.following.contains(found.id));
            relationship.addProperty("follow_requested", me.requested.contains(found.id));
            o.add("relationship", relationship);
        }
        return ok(o);
    }

    /** Followers and followings from the follows kept here; ratings, wishlist and stories from the user's own. */
    private JsonObject userStatistics(User user) {
        int followers = 0;
        for (User u : users.values()) {
            followers += u.following.contains(user.id) ? 1 : 0;
        }
        int ratings = 0;
        for (Review rv : reviews.values()) {
            ratings += rv.userId == user.id ? 1 : 0;
        }
        int wishlisted = 0;
        for (UserVintage uv : userVintages.values()) {
            wishlisted += uv.userId == user.id && uv.wishlisted ? 1 : 0;
        }
        int storyCount = 0;
        for (JsonObject story : stories.values()) {
            storyCount += story.get("user_id").getAsLong() == user.id ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("followers_count", followers);
        o.addProperty("followings_count", user.following.size());
        o.addProperty("ratings_count", ratings);
        o.addProperty("wishlist_count", wishlisted);
        o.addProperty("activity_stories_count", storyCount);
        return o;
    }

    /** The kinds of signal the server takes at POST signals. */
    private Reply signalTypes(Request r) {
        JsonArray a = new JsonArray();
        for (String name : new String[] {"UWP_WINE_POS", "MFY_WINE_POS", "UWP_WINE_LOOKUP", "UWP_GRAPE_LOOKUP",
                "UWP_STYLE_LOOKUP"}) {
            JsonObject type = new JsonObject();
            type.addProperty("name", name);
            a.add(type);
        }
        return ok(a);
    }

    /** The language codes the stand-in names as translation targets; it translates nothing itself. */
    private Reply translationLanguages(Request r) {
        JsonArray a = new JsonArray();
        for (String code : new String[] {"da", "de", "en", "es", "fr", "it", "ja", "nl", "pt", "sv"}) {
            a.add(code);
        }
        return ok(a);
    }

    private Reply roles(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        JsonArray a = new JsonArray();
        user.roles.forEach(a::add);
        return ok(a);
    }

    /**
     * The marketing segments a user falls in, from what the server knows of them: registered or
     * guest, their country, and whether they review, wishlist or keep wines.
     */
    private Reply segments(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        JsonArray segments = new JsonArray();
        segments.add(user.registered ? "registered" : "guest");
        if (user.settings.has("country") && user.settings.get("country").isJsonPrimitive()) {
            segments.add("country_" + user.settings.get("country").getAsString().toLowerCase(Locale.ROOT));
        }
        boolean reviewer = false;
        for (Review rv : reviews.values()) {
            reviewer |= rv.userId == user.id;
        }
        boolean wishlister = false;
        boolean collector = false;
        for (UserVintage uv : userVintages.values()) {
            if (uv.userId == user.id) {
                collector = true;
                wishlister |= uv.wishlisted;
            }
        }
        if (reviewer) {
            segments.add("reviewer");
        }
        if (wishlister) {
            segments.add("wishlister");
        }
        if (collector) {
            segments.add("collector");
        }
        JsonObject o = new JsonObject();
        o.add("segments", segments);
        return ok(o);
    }

    private Reply mergeUser(Request r, User user) {
        Long guestId = accessTokens.get(r.param("guest_token"));
        User guest = guestId == null ? null : users.get(guestId);
        if (guest == null || guest.registered || guest == user) {
            return error(422, "invalid_guest_token", "The guest token does not belong to a guest account");
        }
        if (r.intParam("merge", 0) == 1) {
            for (Map.Entry<String, JsonElement> e : guest.settings.entrySet()) {
                if (!user.settings.has(e.getKey())) {
                    user.settings.add(e.getKey(), e.getValue());
                }
            }
        }
        users.remove(guest.id);
        accessTokens.values().removeIf(id -> id == guest.id);
        refreshTokens.values().removeIf(id -> id == guest.id);
        return noContent();
    }

    private JsonArray page(List<User> list, Request r, User viewer) {
        int from = Math.max(0, r.intParam("start_from", 0));
        int limit = r.intParam("limit", 20);
        JsonArray a = new JsonArray();
        for (int i = from; i < list.size() && a.size() < limit; i++) {
            JsonObject o = userJson(list.get(i));
            if (list.get(i) != viewer) {
                o.remove("email");
            }
            a.add(o);
        }
        return a;
    }

    private Reply followers(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.following.contains(user.id)) {
                list.add(u);
            }
        }
        return ok(page(list, r, caller(r)));
    }

    /**
     * The caller follows user id (following), asks to (follow, requested: the app sends these for
     * profiles that need approval, so they stay pending), or takes either back (unfollow, unrequest).
     */
    private Reply relationship(Request r) {
        User me = caller(r);
        if (me == null) {
            return unauthorized();
        }
        long id = Long.parseLong(r.groups[0]);
        if (!users.containsKey(id)) {
            return error(404, "non_existing_user", "No such user");
        }
        String action = r.param("action");
        if ("following".equals(action)) {
            me.following.add(id);
            me.requested.remove(id);
        } else if ("follow".equals(action) || "requested".equals(action)) {
            me.requested.add(id);
        } else if ("unfollow".equals(action) || "unrequest".equals(action)) {
            me.following.remove(id);
            me.requested.remove(id);
        }
        return noContent();
    }

    private Reply featuredUsers(Request r) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.settings.has("is_featured") && u.settings.get("is_featured").getAsBoolean()) {
                list.add(u);
            }
        }
        return ok(page(list, r, caller(r)));
    }

    private Reply connectSocial(Request r, User user) {
        String externalId = r.param("external_user_id");
        if (externalId == null || externalId.isEmpty()) {
            return error(400, "invalid_request", "external_user_id is required");
        }
        for (User u : users.values()) {
            if (u != user && externalId.equals(u.socialIds.get(r.groups[0]))) {
                return error(409, "already_connected", "Another account uses this " + r.groups[0] + " account");
            }
        }
        user.socialIds.put(r.groups[0], externalId);
        return noContent();
    }

    /** The other users who connected the same network: the stand-in's idea of one's friends there. */
    private Reply socialFriends(Request r, User user) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u != user && u.socialIds.containsKey(r.groups[0])) {
                list.add(u);
            }
        }
        return ok(page(list, r, user));
    }

    /** The token cannot be used offline, so no contact is found. */
    private Reply gmailContacts(Request r) {
        return caller(r) == null ? unauthorized() : ok(new JsonArray());
    }

    private Reply emailValidity(Request r) {
        String email = r.param("email") == null ? "" : r.param("email").trim();
        JsonObject o = new JsonObject();
        Matcher m = EMAIL.matcher(email);
        if (!m.matches()) {
            o.addProperty("valid", false);
            o.addProperty("error", "\"" + email + "\" is not an email address");
        } else if (DOMAIN_TYPOS.containsKey(m.group(1).toLowerCase(Locale.ROOT))) {
            String fixed = email.substring(0, m.start(1)) + DOMAIN_TYPOS.get(m.group(1).toLowerCase(Locale.ROOT));
            o.addProperty("valid", false);
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("email", fixed);
            suggestion.addProperty("message", "Did you mean " + fixed + "?");
            o.add("suggestionModel", suggestion);
        } else if (byEmail(email) != null) {
            o.addProperty("valid", true);
            o.addProperty("warning", "An account already uses " + email + "; sign in instead");
        } else {
            o.addProperty("valid", true);
        }
        return ok(o);
    }

    // ---- wines, vintages, reviews (the catalogue is filled by tests and by the app's requests) ----

    private static final class Wine {
        final long id;
        final String name;
        final String winery;
        final long regionId;
        final String countryCode;
        final long styleId;
        /** What the wine is like, in words; null when a test gave none. */
        String description;

        Wine(long id, String name, String winery, long regionId, String countryCode, long styleId) {
            this.id = id;
            this.name = name;
            this.winery = winery;
            this.regionId = regionId;
            this.countryCode = countryCode;
            this.styleId = styleId;
        }
    }

    static final class Vintage {
        final long id;
        final long wineId;
        final String year;

        Vintage(long id, long wineId, String year) {
            this.id = id;
            this.wineId = wineId;
            this.year = year;
        }
    }

    private static final class Review {
        final long id;
        final long userId;
        final long vintageId;
        float rating;
        String note;
        final long createdAt;
        final String occurredAt = java.time.Instant.now().toString();

        Review(long id, long userId, long vintageId, float rating, String note, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.vintageId = vintageId;
            this.rating = rating;
            this.note = note;
            this.createdAt = createdAt;
        }
    }

    private static final class UserVintage {
        final long id;
        final long userId;
        /** Null while the entry's label scan is still being matched. */
        Long vintageId;
        boolean wishlisted;
        String personalNote;
        Integer drinkStart;
        Integer drinkEnd;
        Long placeId;
        Long labelId;
        JsonObject price;
        JsonObject structure;
        int cellarCount;
        final JsonArray cellarHistory = new JsonArray();

        UserVintage(long id, long userId, Long vintageId) {
            this.id = id;
            this.userId = userId;
            this.vintageId = vintageId;
        }
    }

    private final Map<Long, Wine> wines = new LinkedHashMap<>();
    final Map<Long, Vintage> vintages = new LinkedHashMap<>();
    private final Map<Long, Review> reviews = new LinkedHashMap<>();
    private final Map<Long, UserVintage> userVintages = new LinkedHashMap<>();
    private final Map<Long, String> regions = new LinkedHashMap<>();
    final Map<Long, JsonObject> wineClubs = new LinkedHashMap<>();
    final Map<Long, JsonObject> clubSubscriptions = new LinkedHashMap<>();
    /** Shares of each referral link, by its code. */
    private final Map<String, Integer> referralShares = new HashMap<>();
    long nextId = 1000;
    private long clock = 0;

    /** Adds a region to the catalogue and returns its id. */
    public synchronized long addRegion(String name) {
        long id = nextId++;
        regions.put(id, name);
        return id;
    }

    /** Adds a wine to the catalogue and returns its id. */
    public synchronized long addWine(String name, String winery, long regionId, String countryCode, long styleId) {
        long id = nextId++;
        wines.put(id, new Wine(id, name, winery, regionId, countryCode.toLowerCase(Locale.ROOT), styleId));
        return id;
    }

    /** Adds a year of a wine (or finds it) and returns the vintage's id. */
    public synchronized long addVintage(long wineId, String year) {
        return vintageFor(wineId, year, true).id;
    }

    /** Adds a user's review of a vintage and returns its id. */
    public synchronized long addReview(long userId, long vintageId, float rating, String note) {
        long id = nextId++;
        reviews.put(id, new Review(id, userId, vintageId, rating, note, ++clock));
        return id;
    }

    /** How many bottles of a user's vintage the cellar holds (for tests). */
    public synchronized int cellarCount(long userVintageId) {
        return userVintages.get(userVintageId).cellarCount;
    }

    /** The structure values last sent for a user's vintage, as JSON, or null (for tests). */
    public synchronized String tasteStructureOf(long userVintageId) {
        JsonObject structure = userVintages.get(userVintageId).structure;
        return structure == null ? null : structure.toString();
    }

    /** Puts a vintage in a user's own list and returns the entry's id. */
    public synchronized long addUserVintage(long userId, long vintageId) {
        long id = nextId++;
        userVintages.put(id, new UserVintage(id, userId, vintageId));
        return id;
    }

    private Vintage vintageFor(long wineId, String year, boolean create) {
        for (Vintage v : vintages.values()) {
            if (v.wineId == wineId && v.year.equals(year)) {
                return v;
            }
        }
        if (!create) {
            return null;
        }
        Vintage v = new Vintage(nextId++, wineId, year);
        vintages.put(v.id, v);
        return v;
    }

    private List<Review> reviewsOf(long vintageId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews.values()) {
            if (r.vintageId == vintageId) {
                list.add(r);
            }
        }
        return list;
    }

    private JsonObject statistics(List<Review> list) {
        JsonObject o = new JsonObject();
        float sum = 0;
        for (Review r : list) {
            sum += r.rating;
        }
        o.addProperty("ratings_count", list.size());
        o.addProperty("ratings_average", list.isEmpty() ? 0f : Math.round(sum / list.size() * 10f) / 10f);
        return o;
    }

    private JsonObject wineJson(Wine w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("name", w.name);
        if (w.winery != null) {
            JsonObject winery = new JsonObject();
            winery.addProperty("id", wineryIds.computeIfAbsent(w.winery, k -> nextId++));
            winery.addProperty("name", w.winery);
            o.add("winery", winery);
        }
        JsonObject region = new JsonObject();
        region.addProperty("id", w.regionId);
        region.addProperty("name", regions.get(w.regionId));
        region.addProperty("country", w.countryCode);
        region.addProperty("sub_regions_count", 0);   // the catalogue's regions have none
        o.add("region", region);
        o.addProperty("country", w.countryCode);
        o.addProperty("style_id", w.styleId);
        o.addProperty("description", w.description);
        return o;
    }

    /** Gives a wine of the catalogue its description (for tests). */
    public synchronized void setWineDescription(long wineId, String description) {
        wines.get(wineId).description = description;
    }

    JsonObject vintageJson(Vintage v) {
        Wine w = wines.get(v.wineId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("wine_id", v.wineId);
        o.addProperty("year", v.year);
        o.addProperty("name", w == null ? v.year : w.name + " " + v.year);
        if (w != null) {
            o.add("wine", wineJson(w));
        }
        o.add("statistics", statistics(reviewsOf(v.id)));
        return o;
    }

    private JsonObject reviewJson(Review r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("user_id", r.userId);
        o.addProperty("vintage_id", r.vintageId);
        o.addProperty("rating", r.rating);
        o.addProperty("note", r.note);
        User author = users.get(r.userId);
        if (author != null) {
            JsonObject u = userJson(author);
            u.remove("email");
            o.add("user", u);
        }
        return o;
    }

    private Reply vintageOfWine(Request r) {
        Vintage v = vintageFor(Long.parseLong(r.groups[0]), r.groups[1], false);
        return v == null ? error(404, "not_found", "No such vintage") : ok(vintageJson(v));
    }

    private Reply createVintage(Request r) {
        long wineId = Long.parseLong(r.groups[0]);
        if (!wines.containsKey(wineId)) {
            return error(404, "not_found", "No wine " + wineId);
        }
        if (!r.groups[1].matches("\\d{4}|N\\.?V\\.?")) {
            return error(422, "invalid_year", "Not a vintage year: " + r.groups[1]);
        }
        return ok(vintageJson(vintageFor(wineId, r.groups[1], true)));
    }

    private Reply vintage(Request r) {
        Vintage v = vintages.get(Long.parseLong(r.groups[0]));
        if (v == null) {
            return error(404, "not_found", "No such vintage");
        }
        JsonObject o = vintageJson(v);
        if (o.has("wine")) {   // its ranks, for the wine page's ranking card
            List<Vintage> region = new ArrayList<>();
            for (Vintage other : vintages.values()) {
                if (wines.containsKey(other.wineId) && wines.get(other.wineId).regionId == wines.get(v.wineId).regionId) {
                    region.add(other);
                }
            }
            JsonObject rank = new JsonObject();
            rank.add("global", rankIn(v.wineId, vintagesOfCountry(null)));
            rank.add("region", rankIn(v.wineId, region));
            o.getAsJsonObject("wine").add("rank", rank);
        }
        return ok(o);
    }

    /** A wine's place among the vintages, as their top list orders the rated ones (its best vintage's); null when none of its vintages is rated. */
    private JsonObject rankIn(long wineId, List<Vintage> candidates) {
        for (JsonElement item : topListJson(0, null, candidates).getAsJsonArray("items")) {
            if (item.getAsJsonObject().getAsJsonObject("vintage").get("wine_id").getAsLong() == wineId) {
                JsonObject rank = new JsonObject();
                rank.add("rank", item.getAsJsonObject().get("rank"));
                return rank;
            }
        }
        return null;
    }

    /** The reviews of a wine, of one year when one is asked for. */
    private List<Review> wineReviews(Request r) {
        long wineId = Long.parseLong(r.groups[0]);
        String year = r.param("year");
        List<Review> list = new ArrayList<>();
        for (Review rv : reviews.values()) {
            Vintage v = vintages.get(rv.vintageId);
            if (v != null && v.wineId == wineId && (year == null || year.equals(v.year))) {
                list.add(rv);
            }
        }
        return list;
    }

    private JsonArray reviewPage(List<Review> list, int from, int limit) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < list.size() && a.size() < limit; i++) {
            a.add(reviewJson(list.get(i)));
        }
        return a;
    }

    /** Helpful first: the longest notes (most to read), newest among equals; pages of 10. */
    private Reply helpfulReviews(Request r) {
        List<Review> list = wineReviews(r);
        list.sort((a, b) -> {
            int la = a.note == null ? 0 : a.note.length();
            int lb = b.note == null ? 0 : b.note.length();
            return la != lb ? Integer.compare(lb, la) : Long.compare(b.createdAt, a.createdAt);
        });
        return ok(reviewPage(list, 0, r.intParam("limit", 10)));
    }

    private Reply latestReviews(Request r) {
        List<Review> list = wineReviews(r);
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return ok(reviewPage(list, r.intParam("start_from", 0), r.intParam("limit", 20)));
    }

    private Reply bestReviews(Request r) {
        JsonObject out = new JsonObject();
        String ids = r.param("vintage_ids");
        int limit = r.intParam("limit", 3);
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                List<Review> list = reviewsOf(Long.parseLong(id.trim()));
                list.sort((a, b) -> Float.compare(b.rating, a.rating));
                out.add(id.trim(), reviewPage(list, 0, limit));
            }
        }
        return ok(out);
    }

    private Reply updateReview(Request r, User user) {
        Review review = reviews.get(Long.parseLong(r.groups[0]));
        if (review == null) {
            return error(404, "not_found", "No such review");
        }
        if (review.userId != user.id) {
            return error(403, "forbidden", "Only the author can change a review");
        }
        if (r.param("rating") != null) {
            float rating = Float.parseFloat(r.param("rating"));
            if (rating < 1 || rating > 5) {
                return error(422, "invalid_rating", "A rating is from 1 to 5");
            }
            review.rating = rating;
        }
        if (r.param("note") != null) {
            review.note = r.param("note");
        }
        return ok(reviewJson(review));
    }

    /** Only the author may delete a review; a review already gone answers 404. */
    private Reply deleteReview(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        Review review = reviews.get(id);
        if (review == null) {
            return error(404, "not_found", "No such review");
        }
        if (review.userId != user.id) {
            return error(403, "forbidden", "Only the author can delete a review");
        }
        reviews.remove(id);
        return noContent();
    }

    // ---- likes of activities (an activity here is a review, under the review's id) ----
    private final Map<Long, Set<Long>> likes = new HashMap<>();

    /** Whether the user likes the activity. */
    public synchronized boolean likes(long userId, long activityId) {
        return likes.getOrDefault(activityId, Collections.emptySet()).contains(userId);
    }

    /** The review activities among activity_ids (a review's activity has its id), keyed by id, with their likes. */
    private Reply activitiesReviews(Request r) {
        JsonObject byId = new JsonObject();
        String ids = r.param("activity_ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Review review = reviews.get(Long.parseLong(id));
            if (review != null) {
                JsonObject activity = new JsonObject();
                activity.addProperty("id", review.id);
                activity.addProperty("occurred_at", review.occurredAt);
                activity.add("statistics", activityStatistics(review.id));
                byId.add(id, activity);
            }
        }
        return ok(byId);
    }

    /** An activity's statistics: its likes count (no comments are kept here). */
    private JsonObject activityStatistics(long activityId) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("comments_count", 0);
        statistics.addProperty("likes_count", likes.getOrDefault(activityId, Collections.emptySet()).size());
        return statistics;
    }

    private Reply likeActivity(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        if (!reviews.containsKey(id)) {
            return error(404, "not_found", "No such activity");
        }
        likes.computeIfAbsent(id, k -> new HashSet<>()).add(user.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        return ok(o);
    }

    private Reply unlikeActivity(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        if (!likes.getOrDefault(id, Collections.emptySet()).remove(user.id)) {
            return error(404, "not_found", "No like on this activity");
        }
        return noContent();
    }

    // ---- reviews shared on Twitter ----
    private final Set<Long> reviewsOnTwitter = new HashSet<>();

    /** Whether the review was posted on its author's Twitter account. */
    public synchronized boolean isReviewOnTwitter(long reviewId) {
        return reviewsOnTwitter.contains(reviewId);
    }

    private Reply shareReviewOnTwitter(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        Review review = reviews.get(id);
        if (review == null) {
            return error(404, "not_found", "No such review");
        }
        if (review.userId != user.id) {
            return error(403, "forbidden", "Only the author can share a review");
        }
        if (!user.socialIds.containsKey("twitter")) {
            return error(422, "not_connected", "No Twitter account is connected");
        }
        reviewsOnTwitter.add(id);
        return noContent();
    }

    /** Whether a review is still stored (for tests). */
    public synchronized boolean hasReview(long reviewId) {
        return reviews.containsKey(reviewId);
    }

    private Reply pushToken(Request r, User user) {
        String token = r.param("token");
        if (token == null || token.isEmpty()) {
            return error(400, "invalid_request", "token is required");
        }
        user.pushToken = token;
        return noContent();
    }

    /** The caller's and followed users' reviews as activities, newest first, older than max_id. */
    private Reply feed(Request r, User user) {
        long maxId = r.params.get("max_id") == null ? 0 : Long.parseLong(r.param("max_id"));
        int limit = r.intParam("limit", 25);
        List<Review> list = new ArrayList<>();
        for (Review rv : reviews.values()) {
            boolean followed = rv.userId == user.id || user.following.contains(rv.userId);
            if (followed && (maxId == 0 || rv.id < maxId)) {
                list.add(rv);
            }
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size() && a.size() < limit; i++) {
            Review rv = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", rv.id);
            o.addProperty("verb", "reviewed");
            o.addProperty("subject_id", rv.userId);
            o.add("subject", userJson(users.get(rv.userId)));
            // The app's type for a review: the reviewer's user vintage (here under the review's id).
            o.addProperty("object_type", "user_vintage");
            o.addProperty("object_id", rv.id);
            o.addProperty("occurred_at", rv.occurredAt);
            JsonObject uv = new JsonObject();
            uv.addProperty("id", rv.id);
            uv.addProperty("user_id", rv.userId);
            uv.addProperty("vintage_id", rv.vintageId);
            uv.addProperty("image", "//images.example/labels/" + rv.vintageId + ".jpg");
            uv.add("vintage", vintageJson(vintages.get(rv.vintageId)));
            uv.add("review", reviewJson(rv));
            o.add("object", uv);
            o.add("statistics", activityStatistics(rv.id));
            a.add(o);
        }
        return ok(a);
    }

    private Reply signal(Request r, User user) {
        user.signals.add(r.json());
        return noContent();
    }

    private final Map<Long, JsonObject> stories = new LinkedHashMap<>();

    private Reply createStory(Request r, User user) {
        Map<String, String> parts = r.parts();
        String text = parts.get("text");
        if (text == null && parts.get("image") == null) {
            return error(422, "empty_story", "A story needs a text or an image");
        }
        JsonObject story = new JsonObject();
        long id = nextId++;
        story.addProperty("id", id);
        story.addProperty("user_id", user.id);
        story.addProperty("text", text);
        story.addProperty("image_name", parts.get("image"));
        if (parts.get("image") != null) {
            // The stored picture, as the app saves it with the story.
            JsonObject image = new JsonObject();
            image.addProperty("location", "//images.example/stories/" + id + ".jpg");
            story.add("image", image);
        }
        story.addProperty("created_at", java.time.Instant.now().toString());
        // Live at once here: the story's feed activity is made with it.
        JsonObject activity = new JsonObject();
        activity.addProperty("id", nextId++);
        activity.addProperty("verb", "posted");
        activity.addProperty("object_type", "story");
        activity.addProperty("object_id", id);
        story.add("activity", activity);
        stories.put(id, story);
        return ok(story);
    }

    private Reply deleteStory(Request r, User user) {
        JsonObject story = stories.get(Long.parseLong(r.groups[0]));
        if (story == null || story.get("user_id").getAsLong() != user.id) {
            return error(404, "not_found", "No such story of yours");
        }
        stories.remove(story.get("id").getAsLong());
        return noContent();
    }

    private final Map<String, Map<String, String>> uploads = new LinkedHashMap<>();

    private Reply storeUpload(Request r, User user) {
        Map<String, String> parts = r.parts();
        if (parts.get("key") == null || parts.get("file") == null) {
            return error(422, "missing_part", "An upload needs a key and a file");
        }
        uploads.put(parts.get("key"), parts);
        return noContent();
    }

    /** The parts of the upload stored under the key (the file as its name), or null. */
    public synchronized Map<String, String> upload(String key) {
        return uploads.get(key);
    }

    public synchronized boolean hasStory(long id) {
        return stories.containsKey(id);
    }

    private Reply story(Request r) {
        JsonObject story = stories.get(Long.parseLong(r.groups[0]));
        return story == null ? error(404, "not_found", "No such story") : ok(story);
    }

    /** The signals a user has sent, as sent, oldest first (for tests). */
    public synchronized List<JsonObject> signalsOf(long userId) {
        User user = users.get(userId);
        List<JsonObject> list = new ArrayList<>();
        if (user != null) {
            for (JsonObject signal : user.signals) {
                list.add(signal.deepCopy());
            }
        }
        return list;
    }

    /** How many signals a user has sent (for tests). */
    public synchronized int signalCountOf(long userId) {
        User user = users.get(userId);
        return user == null ? 0 : user.signals.size();
    }

    // ---- the user's own wines ----

    private JsonObject userVintageJson(UserVintage uv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", uv.id);
        o.addProperty("user_id", uv.userId);
        o.addProperty("vintage_id", uv.vintageId);
        o.addProperty("wishlisted", uv.wishlisted);
        o.addProperty("personal_note", uv.personalNote);
        if (uv.drinkStart != null || uv.drinkEnd != null) {
            JsonObject window = new JsonObject();
            window.addProperty("start_year", uv.drinkStart);
            window.addProperty("end_year", uv.drinkEnd);
            o.add("drinking_window", window);
        }
        o.addProperty("place_id", uv.placeId);
        o.addProperty("label_id", uv.labelId);
        o.addProperty("cellar_count", uv.cellarCount);
        if (uv.structure != null) {
            o.add("structure", uv.structure);
        }
        if (uv.price != null) {
            o.add("price", uv.price);
        }
        Vintage v = vintages.get(uv.vintageId);
        if (v != null) {
            o.add("vintage", vintageJson(v));
        }
        return o;
    }

    /** The caller's own entry, or the reply that refuses it. */
    private Object ownUserVintage(Request r) {
        User user = caller(r);
        if (user == null) {
            return unauthorized();
        }
        UserVintage uv = userVintages.get(Long.parseLong(r.groups[0]));
        if (uv == null || uv.userId != user.id) {
            return error(404, "not_found", "No such entry in your wines");
        }
        return uv;
    }

    private Reply userVintage(Request r) {
        Object found = ownUserVintage(r);
        return found instanceof Reply ? (Reply) found : ok(userVintageJson((UserVintage) found));
    }

    private Reply deleteUserVintage(Request r) {
        Object found = ownUserVintage(r);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        userVintages.remove(((UserVintage) found).id);
        return noContent();
    }

    private Reply changeUserVintage(Request r) {
        Object found = ownUserVintage(r);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        UserVintage uv = (UserVintage) found;
        JsonObject body = r.json();
        switch (r.groups[1]) {
            case "wishlist":
                uv.wishlisted = body.has("wishlisted") && body.get("wishlisted").getAsBoolean();
                break;
            case "personal_note":
                uv.personalNote = body.has("personal_note") && !body.get("personal_note").isJsonNull()
                        ? body.get("personal_note").getAsString() : null;
                break;
            case "drinking_window": {
                JsonObject w = body.has("drinking_window") && body.get("drinking_window").isJsonObject()
                        ? body.getAsJsonObject("drinking_window") : new JsonObject();
                Integer start = w.has("start_year") && !w.get("start_year").isJsonNull() ? w.get("start_year").getAsInt() : null;
                Integer end = w.has("end_year") && !w.get("end_year").isJsonNull() ? w.get("end_year").getAsInt() : null;
                if (start != null && end != null && end < start) {
                    return error(422, "invalid_drinking_window", "The window ends before it starts");
                }
                uv.drinkStart = start;
                uv.drinkEnd = end;
                break;
            }
            case "price":
                uv.price = body.has("price") && body.get("price").isJsonObject() ? body.getAsJsonObject("price") : null;
                break;
            case "taste_characteristics":
                uv.structure = body;
                break;
            case "location":
                uv.placeId = body.has("place_id") && !body.get("place_id").isJsonNull() ? body.get("place_id").getAsLong() : null;
                break;
            default: {
                long target = body.has("vintage_id") ? body.get("vintage_id").getAsLong() : -1;
                Vintage now = vintages.get(uv.vintageId);
                Vintage to = vintages.get(target);
                if (to == null || (now != null && now.wineId != to.wineId)) {
                    return error(422, "invalid_vintage", "Not a vintage of the same wine");
                }
                uv.vintageId = to.id;
            }
        }
        return ok(userVintageJson(uv));
    }

    /**
     * Records bottles added to ("add") or drunk from ("consume") the cellar of one of the caller's
     * vintages: the count kept becomes cellar_count when sent, else moves by the record's count
     * (never below 0).
     */
    private Reply cellarRecord(Request r) {
        Object found = ownUserVintage(r);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        UserVintage uv = (UserVintage) found;
        JsonObject body = r.json();
        String type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsString() : "";
        if (!type.equals("add") && !type.equals("consume")) {
            return error(422, "invalid_type", "A cellar record adds or consumes bottles");
        }
        int count = body.has("count") && !body.get("count").isJsonNull() ? body.get("count").getAsInt() : 0;
        uv.cellarHistory.add(body);
        if (body.has("cellar_count") && !body.get("cellar_count").isJsonNull()) {
            uv.cellarCount = Math.max(0, body.get("cellar_count").getAsInt());
        } else {
            uv.cellarCount = Math.max(0, uv.cellarCount + (type.equals("add") ? count : -count));
        }
        return ok(userVintageJson(uv));
    }

    /** Puts a vintage in the caller's own list, with the place, scan, price and note sent along. */
    private Reply addUserVintage(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own list can be added to");
        }
        long vintageId = Long.parseLong(r.groups[1]);
        if (!vintages.containsKey(vintageId)) {
            return error(404, "not_found", "No such vintage");
        }
        JsonObject body = r.json();
        UserVintage uv = new UserVintage(nextId++, user.id, vintageId);
        uv.placeId = body.has("place_id") && !body.get("place_id").isJsonNull() ? body.get("place_id").getAsLong() : null;
        uv.labelId = body.has("label_id") && !body.get("label_id").isJsonNull() ? body.get("label_id").getAsLong() : null;
        uv.personalNote = body.has("personal_note") && !body.get("personal_note").isJsonNull()
                ? body.get("personal_note").getAsString() : null;
        uv.price = body.has("price") && body.get("price").isJsonObject() ? body.getAsJsonObject("price") : null;
        userVintages.put(uv.id, uv);
        return ok(userVintageJson(uv));
    }

    /** The entries of the caller's own list; of another user's list, only the wishlisted ones. */
    private Reply userVintageList(Request r, User user) {
        long owner = Long.parseLong(r.groups[0]);
        JsonArray a = new JsonArray();
        userVintagesOf(owner).stream().filter(o -> owner == user.id || o.get("wishlisted").getAsBoolean()).forEach(a::add);
        // Each wine with its label picture, as the app keeps one for a wine it wishlists from the list.
        for (JsonElement e : a) {
            JsonObject vintage = e.getAsJsonObject().getAsJsonObject("vintage");
            if (vintage != null) {
                JsonObject image = new JsonObject();
                image.addProperty("location", "//images.example/labels/" + vintage.get("id").getAsLong() + ".jpg");
                vintage.add("image", image);
            }
        }
        return ok(a);
    }

    /** Marks a user's entry wishlisted or not (for tests and the start's seed). */
    public synchronized void setWishlisted(long userVintageId, boolean wishlisted) {
        userVintages.get(userVintageId).wishlisted = wishlisted;
    }

    /** An entry of someone's own list as the server holds it, or null (for tests). */
    public synchronized JsonObject userVintageOf(long userVintageId) {
        UserVintage uv = userVintages.get(userVintageId);
        return uv == null ? null : userVintageJson(uv);
    }

    /** The entries of a user's own list (for tests). */
    public synchronized List<JsonObject> userVintagesOf(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (UserVintage uv : userVintages.values()) {
            if (uv.userId == userId) {
                list.add(userVintageJson(uv));
            }
        }
        return list;
    }

    // ---- label scans: uploads waiting for, or matched to, a wine ----

    private final Map<Long, Long> labelOwners = new LinkedHashMap<>();
    private final Map<String, Long> labelProcessingIds = new HashMap<>();

    /** Adds a user's label scan, known by its id and by the processing id; returns the id (for tests). */
    public synchronized long addLabelScan(long userId, String processingId) {
        long id = nextId++;
        labelOwners.put(id, userId);
        if (processingId != null) {
            labelProcessingIds.put(processingId, id);
        }
        return id;
    }

    public synchronized boolean hasLabelScan(long id) {
        return labelOwners.containsKey(id);
    }

    /** The vintage each matched scan was found to be, by scan id; scans not in it are still being matched. */
    private final Map<Long, Long> labelMatches = new HashMap<>();

    /**
     * Matches a scan to a vintage, as the backend's matching does in time (for tests): the vintage
     * goes into the scan owner's wines with the scan; returns that user vintage's id.
     */
    public synchronized long matchLabelScan(long id, long vintageId) {
        labelMatches.put(id, vintageId);
        UserVintage uv = scanEntry(id);
        uv.vintageId = vintageId;
        return uv.id;
    }

    /** The entry of the scan owner's wines that a scan makes (its wine not known yet), made once. */
    private UserVintage scanEntry(long labelId) {
        for (UserVintage uv : userVintages.values()) {
            if (uv.labelId != null && uv.labelId == labelId) {
                return uv;
            }
        }
        UserVintage uv = new UserVintage(nextId++, labelOwners.get(labelId), null);
        uv.labelId = labelId;
        userVintages.put(uv.id, uv);
        return uv;
    }

    /** One of the caller's scans: matched to its vintage, or still in progress. */
    private Reply label(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        Long owner = labelOwners.get(id);
        if (owner == null || owner != user.id) {
            return error(404, "not_found", "No such label scan");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        Long vintageId = labelMatches.get(id);
        o.addProperty("match_status", vintageId != null ? "Matched" : "InProgress");
        if (vintageId != null) {
            o.addProperty("vintage_id", vintageId);
            userVintages.values().stream().filter(uv -> uv.labelId != null && uv.labelId == id).findFirst()
                    .ifPresent(uv -> o.addProperty("user_vintage_id", uv.id));
        }
        return ok(o);
    }

    /** Each vintage's label photo, as a label upload's body holds it (for tests). */
    private final Map<Long, String> labelPhotos = new LinkedHashMap<>();

    /** Adds the photo of a vintage's label: an upload carrying it is matched to the vintage (for tests). */
    public synchronized void addLabelPhoto(long vintageId, byte[] photo) {
        labelPhotos.put(vintageId, new String(photo, StandardCharsets.UTF_8));
    }

    /**
     * A new scan of the caller's from an uploaded label photo. A photo that is a vintage's label
     * photo is matched to it at once, and the vintage goes into the caller's wines with the scan;
     * any other is still in progress, its entry in the caller's wines without a vintage yet.
     */
    private Reply uploadLabel(Request r, User user) {
        long id = addLabelScan(user.id, null);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("match_status", "InProgress");
        o.addProperty("user_vintage_id", scanEntry(id).id);
        for (Map.Entry<Long, String> photo : labelPhotos.entrySet()) {
            if (!photo.getValue().isEmpty() && r.body.contains(photo.getValue())) {
                o.addProperty("user_vintage_id", matchLabelScan(id, photo.getKey()));
                o.addProperty("match_status", "Matched");
                o.addProperty("vintage_id", photo.getKey());
                break;
            }
        }
        return ok(o);
    }

    /** Drops one of the caller's scans, named by its id or its processing id. */
    private Reply deleteLabel(Request r, User user) {
        String key = r.groups[0];
        Long id = labelProcessingIds.get(key);
        if (id == null && key.matches("\\d+")) {
            id = Long.parseLong(key);
        }
        Long owner = id == null ? null : labelOwners.get(id);
        if (owner == null || owner != user.id) {
            return error(404, "not_found", "No such label scan");
        }
        labelOwners.remove(id);
        labelProcessingIds.values().remove(id);
        return noContent();
    }

    // ---- newsletters and profile images ----

    private final Set<String> dealsSubscribers = new HashSet<>();

    private Reply dealsSubscription(Request r) {
        String email = r.param("email") == null ? "" : r.param("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            return error(422, "invalid_email", "The email address is not valid");
        }
        dealsSubscribers.add(email.toLowerCase(Locale.ROOT));
        return noContent();
    }

    public synchronized boolean isSubscribedToDeals(String email) {
        return dealsSubscribers.contains(email.toLowerCase(Locale.ROOT));
    }

    private Reply deleteBackgroundImage(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own background can be removed");
        }
        user.settings.remove("background_image");
        return noContent();
    }

    /** The push token a user last sent, or null (for tests). */
    public synchronized String pushTokenOf(long userId) {
        User user = users.get(userId);
        return user == null ? null : user.pushToken;
    }

    /** A user's setting as the server holds it, or null (for tests). */
    public synchronized JsonElement settingOf(long userId, String key) {
        User user = users.get(userId);
        return user == null ? null : user.settings.get(key);
    }

    // ---- top lists and rankings, computed from the reviews ----

    /** The vintages matching, best average rating first (rated ones only). */
    private JsonObject topListJson(long id, String name, List<Vintage> candidates) {
        List<Vintage> rated = new ArrayList<>();
        for (Vintage v : candidates) {
            if (!reviewsOf(v.id).isEmpty()) {
                rated.add(v);
            }
        }
        rated.sort((a, b) -> Float.compare(
                statistics(reviewsOf(b.id)).get("ratings_average").getAsFloat(),
                statistics(reviewsOf(a.id)).get("ratings_average").getAsFloat()));
        JsonArray items = new JsonArray();
        int rank = 1;
        for (Vintage v : rated) {
            JsonObject item = new JsonObject();
            item.addProperty("rank", rank++);
            item.add("vintage", vintageJson(v));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        // Lists computed from the ratings are level 1 (level 0 lists are editorial).
        o.addProperty("level", 1);
        o.add("items", items);
        return o;
    }

    private List<Vintage> vintagesOfCountry(String countryCode) {
        List<Vintage> list = new ArrayList<>();
        for (Vintage v : vintages.values()) {
            Wine w = wines.get(v.wineId);
            if (w != null && (countryCode == null || w.countryCode.equalsIgnoreCase(countryCode))) {
                list.add(v);
            }
        }
        return list;
    }

    private Reply topLists(Request r) {
        String country = r.param("country_code");
        JsonArray a = new JsonArray();
        JsonObject list = topListJson(topListIdOf(country),
                "Top rated" + (country == null ? "" : " in " + countryJson(country).get("name").getAsString()),
                vintagesOfCountry(country));
        if (list.getAsJsonArray("items").size() > 0) {
            a.add(list);
        }
        return ok(a);
    }

    private Reply topList(Request r) {
        String id = r.groups[0];
        String[] codes = Locale.getISOCountries();
        try {
            long n = Long.parseLong(id);
            if (n == 1) {
                return ok(topListJson(n, "Top rated", vintagesOfCountry(null)));
            }
            // a style's list exists while the style has rated vintages
            JsonObject style = n < STYLE_TOP_LISTS ? null : topListJson(n, "Top rated of the style", vintagesOfStyle(n - STYLE_TOP_LISTS));
            if (style != null && style.getAsJsonArray("items").size() > 0) {
                return ok(style);
            }
            if (n >= 100 && n < 100 + codes.length) {
                String code = codes[(int) (n - 100)];
                return ok(topListJson(n, "Top rated in " + countryJson(code).get("name").getAsString(), vintagesOfCountry(code)));
            }
        } catch (NumberFormatException e) {
            // not a top list id
        }
        return error(404, "not_found", "No top list " + id);
    }

    /**
     * The id of a country's top list (the app keeps top list ids as numbers): 1 for all countries,
     * else 100 plus the country's place among the ISO codes.
     */
    private static long topListIdOf(String countryCode) {
        if (countryCode == null) {
            return 1;
        }
        return 100 + Arrays.asList(Locale.getISOCountries()).indexOf(countryCode.toUpperCase(Locale.ROOT));
    }

    // ---- explore: the catalogue's vintages that pass every filter asked for (a price availability type: only those with a market price) ----

    /** The vintages each merchant offers, by merchant id. */
    private final Map<Long, Set<Long>> merchantOffers = new HashMap<>();

    /** Lets a merchant offer a vintage (merchant_id in an explore query finds only its offers). */
    public synchronized void addMerchantOffer(long merchantId, long vintageId) {
        merchantOffers.computeIfAbsent(merchantId, k -> new HashSet<>()).add(vintageId);
    }

    /** The merchants' names, by merchant id. */
    private final Map<Long, String> merchantNames = new HashMap<>();

    /** Makes a merchant known by its name (the merchants query answers with it). */
    public synchronized void addMerchant(long merchantId, String name) {
        merchantNames.put(merchantId, name);
    }

    /** The known merchants among merchant_ids[]. */
    private Reply merchants(Request r) {
        JsonArray list = new JsonArray();
        String ids = r.param("merchant_ids[]");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            String name = merchantNames.get(Long.parseLong(id));
            if (name != null) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Long.parseLong(id));
                m.addProperty("name", name);
                list.add(m);
            }
        }
        return ok(list);
    }

    /** Whether every word of the query text (none when absent) is in the text, in any case. */
    private static boolean textAllows(String query, String text) {
        for (String word : query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean listAllows(Request r, String name, String value) {
        String list = r.param(name);
        return list == null || list.isEmpty() || Arrays.asList(list.split(",")).contains(value);
    }

    /**
     * Vintages matching the query's countries, styles, regions, years and lowest average rating,
     * best rated first, per_page of them from record start_from; q keeps the wines whose name and
     * winery hold each of its words; merchant_id keeps that merchant's
     * offers only, excluded_wine_id leaves that wine out. The catalogue keeps no award or
     * natural-wine marks, so asking for wsa or natural finds nothing.
     */
    private Reply explore(Request r) {
        List<Vintage> found = new ArrayList<>();
        boolean marked = "true".equals(r.param("wsa")) || "true".equals(r.param("natural"));
        String minRating = r.param("min_rating");
        String excluded = r.param("excluded_wine_id");
        String merchant = r.param("merchant_id");
        Set<Long> offered = merchant == null ? null
                : merchantOffers.getOrDefault(Long.parseLong(merchant), Collections.emptySet());
        for (Vintage v : vintages.values()) {
            Wine w = wines.get(v.wineId);
            if (w == null || marked
                    || !listAllows(r, "country_codes", w.countryCode)
                    || !listAllows(r, "wine_style_ids", String.valueOf(w.styleId))
                    || !listAllows(r, "region_ids", String.valueOf(w.regionId))
                    || !listAllows(r, "wine_years", v.year)
                    || (excluded != null && excluded.equals(String.valueOf(w.id)))
                    || !textAllows(r.param("q"), w.name + " " + w.winery)
                    || (offered != null && !offered.contains(v.id))
                    || (r.param("price_availability_type") != null && !marketPrices.containsKey(v.id))
                    || !priceAllows(r, marketPrices.get(v.id))) {
                continue;
            }
            if (minRating != null && statistics(reviewsOf(v.id)).get("ratings_average").getAsFloat()
                    < Float.parseFloat(minRating)) {
                continue;
            }
            found.add(v);
        }
        found.sort((a, b) -> Float.compare(
                statistics(reviewsOf(b.id)).get("ratings_average").getAsFloat(),
                statistics(reviewsOf(a.id)).get("ratings_average").getAsFloat()));
        JsonArray matches = new JsonArray();
        int from = Math.min(found.size(), Math.max(0, r.intParam("start_from", 0)));
        for (Vintage v : found.subList(from, Math.min(found.size(), from + r.intParam("per_page", 20)))) {
            JsonObject match = new JsonObject();
            match.add("vintage", vintageJson(v));
            if (marketPrices.containsKey(v.id)) {
                match.add("price", marketPrices.get(v.id));
            }
            matches.add(match);
        }
        JsonObject o = new JsonObject();
        o.addProperty("records_matched", found.size());
        o.add("matches", matches);
        o.add("facets", facets(found));
        return ok(o);
    }

    /** Whether a market price (null: none) is within the asked price_range_min/max; without either, any is. */
    private static boolean priceAllows(Request r, JsonObject price) {
        String min = r.param("price_range_min");
        String max = r.param("price_range_max");
        if (min == null && max == null) {
            return true;
        }
        float amount = price != null ? price.get("amount").getAsFloat() : -1f;
        return price != null && (min == null || amount >= Float.parseFloat(min)) && (max == null || amount <= Float.parseFloat(max));
    }

    /** The vintages the user has not rated, best rated first, at most limit of them. */
    private Reply vintageRecommendations(Request r) {
        long userId = Long.parseLong(r.groups[0]);
        Set<Long> rated = new HashSet<>();
        for (Review rv : reviews.values()) {
            if (rv.userId == userId) {
                rated.add(rv.vintageId);
            }
        }
        List<Vintage> found = new ArrayList<>();
        for (Vintage v : vintages.values()) {
            if (!rated.contains(v.id)) {
                found.add(v);
            }
        }
        found.sort((a, b) -> Float.compare(
                statistics(reviewsOf(b.id)).get("ratings_average").getAsFloat(),
                statistics(reviewsOf(a.id)).get("ratings_average").getAsFloat()));
        JsonArray list = new JsonArray();
        for (Vintage v : found.subList(0, Math.min(found.size(), r.intParam("limit", 20)))) {
            list.add(vintageJson(v));
        }
        return ok(list);
    }

    /** How many of the vintages found each country, region, style and merchant has (first seen first). */
    private JsonObject facets(List<Vintage> found) {
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (String name : new String[]{"country_codes", "region_ids", "wine_style_ids", "merchant_ids"}) {
            counts.put(name, new LinkedHashMap<>());
        }
        for (Vintage v : found) {
            Wine w = wines.get(v.wineId);
            counts.get("country_codes").merge(w.countryCode, 1, Integer::sum);
            counts.get("region_ids").merge(String.valueOf(w.regionId), 1, Integer::sum);
            counts.get("wine_style_ids").merge(String.valueOf(w.styleId), 1, Integer::sum);
            for (Map.Entry<Long, Set<Long>> offers : merchantOffers.entrySet()) {
                if (offers.getValue().contains(v.id)) {
                    counts.get("merchant_ids").merge(String.valueOf(offers.getKey()), 1, Integer::sum);
                }
            }
        }
        JsonObject facets = new JsonObject();
        for (Map.Entry<String, Map<String, Integer>> facet : counts.entrySet()) {
            JsonArray ids = new JsonArray();
            JsonArray results = new JsonArray();
            for (Map.Entry<String, Integer> value : facet.getValue().entrySet()) {
                ids.add(value.getKey());
                results.add(value.getValue());
            }
            JsonObject f = new JsonObject();
            f.add("ids", ids);
            f.add("results", results);
            facets.add(facet.getKey(), f);
        }
        return facets;
    }

    // ---- editorial content ----

    private final Map<Long, JsonObject> contents = new LinkedHashMap<>();

    /**
     * Adds an editorial article (for tests): its slug, name and campaign type, the country it is
     * shown in (null: every country), whether it is published (else only a preview shows it) and
     * its Markdown text.
     */
    public synchronized long addContent(String slug, String name, String campaignType, String countryCode, boolean published, String content) {
        long id = nextId++;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("slug", slug);
        o.addProperty("name", name);
        o.addProperty("campaignType", campaignType);
        o.addProperty("country", countryCode);
        o.addProperty("published", published);
        o.addProperty("content", content);
        contents.put(id, o);
        return id;
    }

    /** An article by slug or id, if it is shown in the country asked for and published or previewed. */
    private Reply content(Request r) {
        String key = r.groups[0];
        String country = r.param("country_code");
        boolean preview = r.intParam("preview", 0) == 1;
        for (JsonObject o : contents.values()) {
            boolean named = key.equals(o.get("slug").getAsString()) || key.equals(o.get("id").getAsString());
            boolean inCountry = o.get("country").isJsonNull() || country == null
                    || country.equalsIgnoreCase(o.get("country").getAsString());
            if (named && inCountry && (preview || o.get("published").getAsBoolean())) {
                JsonObject widget = o.deepCopy();
                widget.remove("country");
                widget.remove("published");
                return ok(widget);
            }
        }
        return error(404, "not_found", "No such content");
    }

    /** A user's country: the setting, else the country of the address the sign-up gave. */
    private static String countryOf(User u) {
        if (u.settings.has("country")) {
            return u.settings.get("country").getAsString();
        }
        JsonElement address = u.settings.get("address");
        return address != null && address.isJsonObject() && address.getAsJsonObject().has("country")
                ? address.getAsJsonObject().get("country").getAsString() : null;
    }

    /** Users by the number of reviews they wrote; country_code narrows to users of that country. */
    private Reply topUsers(Request r) {
        String country = r.param("country_code");
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            boolean inCountry = country == null || country.equalsIgnoreCase(countryOf(u));
            if (u.registered && inCountry) {
                list.add(u);
            }
        }
        return rankingsByRatings(list, r, country == null ? "Most ratings"
                : "Most ratings in " + countryJson(country).get("name").getAsString());
    }

    /** The users ranked by their number of reviews, most first, one page of the request, with the description. */
    private Reply rankingsByRatings(List<User> list, Request r, String description) {
        Map<Long, Integer> counts = new HashMap<>();
        for (Review rv : reviews.values()) {
            counts.merge(rv.userId, 1, Integer::sum);
        }
        list.sort((a, b) -> Integer.compare(counts.getOrDefault(b.id, 0), counts.getOrDefault(a.id, 0)));
        JsonArray rankings = new JsonArray();
        int from = Math.max(0, r.intParam("start_from", 0));
        int limit = r.intParam("limit", 20);
        for (int i = from; i < list.size() && rankings.size() < limit; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("rank", i + 1);
            entry.addProperty("ratings_count", counts.getOrDefault(list.get(i).id, 0));
            JsonObject u = userJson(list.get(i));
            u.remove("email");
            User me = caller(r);
            if (me != null) {
                JsonObject relationship = new JsonObject();
                relationship.addProperty("is_followed_by_me", me.following.contains(list.get(i).id));
                relationship.addProperty("follow_requested", me.requested.contains(list.get(i).id));
                u.add("relationship", relationship);
            }
            entry.add("user", u);
            rankings.add(entry);
        }
        JsonObject o = new JsonObject();
        o.addProperty("description", description);
        o.add("rankings", rankings);
        return ok(o);
    }

    private Reply region(Request r) {
        long id = Long.parseLong(r.groups[0]);
        String name = regions.get(id);
        if (name == null) {
            return error(404, "not_found", "No region " + id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        int count = 0;
        for (Wine w : wines.values()) {
            if (w.regionId == id) {
                count++;
                o.addProperty("country", w.countryCode);
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("wines_count", count);
        o.add("statistics", stats);
        return ok(o);
    }

    // ---- market: nothing is bought or paid here ----

    /** Carts the users opened (for tests: nothing in them is bought), by id to owner. */
    private final Map<Long, Long> cartOwners = new LinkedHashMap<>();

    /** What each cart holds and where it is to go, by id. */
    private final Map<Long, JsonObject> cartBodies = new HashMap<>();

    /** Orders placed from carts, by id; each knows its owner ("user_id"). */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();

    public synchronized long addCart(long userId) {
        long id = nextId++;
        cartOwners.put(id, userId);
        JsonObject cart = new JsonObject();
        cart.addProperty("id", id);
        cart.add("items", new JsonArray());
        cartBodies.put(id, cart);
        return id;
    }

    public synchronized boolean hasCart(long id) {
        return cartOwners.containsKey(id);
    }

    private Reply carts(Request r, User user) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, Long> e : cartOwners.entrySet()) {
            if (e.getValue() == user.id) {
                a.add(cartBodies.get(e.getKey()));
            }
        }
        return ok(a);
    }

    /** The caller's cart named in the path, or null when it is someone else's or unknown. */
    private JsonObject ownCart(Request r, User user) {
        long id = Long.parseLong(r.groups[0]);
        Long owner = cartOwners.get(id);
        return owner == null || owner != user.id ? null : cartBodies.get(id);
    }

    private Reply deleteCart(Request r, User user) {
        if (ownCart(r, user) == null) {
            return error(404, "not_found", "No such cart");
        }
        cartOwners.remove(Long.parseLong(r.groups[0]));
        cartBodies.remove(Long.parseLong(r.groups[0]));
        return noContent();
    }

    /**
     * Puts bottles in the caller's cart (one cart here, as there is one merchant), made on the
     * first item and sent to the country and state given; the same price again adds bottles.
     */
    private Reply addItemToCart(Request r, User user) {
        JsonObject body = r.json();
        int bottles = body.has("bottle_count") ? body.get("bottle_count").getAsInt() : 0;
        if (bottles <= 0) {
            return error(422, "invalid_bottle_count", "At least one bottle is needed");
        }
        JsonObject cart = null;
        for (Map.Entry<Long, Long> e : cartOwners.entrySet()) {
            if (e.getValue() == user.id) {
                cart = cartBodies.get(e.getKey());
                break;
            }
        }
        if (cart == null) {
            cart = cartBodies.get(addCart(user.id));
            if (r.param("shipping_country") != null) {
                cart.addProperty("shipping_country", r.param("shipping_country").toLowerCase(Locale.ROOT));
            }
            if (r.param("shipping_state") != null) {
                cart.addProperty("shipping_state", r.param("shipping_state"));
            }
            // Priced in the first bottle's market currency, else in dollars as its orders are.
            JsonObject marketPrice = marketPrices.get(body.get("seen_vintage_id").getAsLong());
            cart.addProperty("currency", marketPrice != null ? marketPrice.get("currency").getAsString() : "USD");
            // Bought at a merchant's checkout price (or a market price of a vintage it sells), the cart is that merchant's.
            JsonObject checkoutPrice = checkoutPrices.get(body.get("price_id").getAsLong());
            for (JsonObject offer : checkoutPrices.values()) {   // at a market price: a merchant selling the vintage
                if (checkoutPrice == null && offer.get("vintage_id").getAsLong() == body.get("seen_vintage_id").getAsLong()) {
                    checkoutPrice = offer;
                }
            }
            if (checkoutPrice != null) {
                cart.add("merchant_id", checkoutPrice.get("merchant_id"));
                cart.add("merchant", checkoutMerchants.get(checkoutPrice.get("merchant_id").getAsLong()).deepCopy());
            }
        }
        JsonArray items = cart.getAsJsonArray("items");
        JsonObject line = null;
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("price_id").getAsLong() == body.get("price_id").getAsLong()) {
                line = item.getAsJsonObject();
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.add("price_id", body.get("price_id"));
            line.add("vintage_id", body.get("seen_vintage_id"));
            Vintage seen = vintages.get(body.get("seen_vintage_id").getAsLong());
            if (seen != null) {
                line.add("vintage", vintageJson(seen));
            }
            line.add("unit_price", body.get("expected_price"));
            line.addProperty("bottle_count", 0);
            items.add(line);
        }
        line.addProperty("bottle_count", line.get("bottle_count").getAsInt() + bottles);
        int total = 0;
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        for (JsonElement item : items) {
            total += item.getAsJsonObject().get("bottle_count").getAsInt();
            amount = amount.add(item.getAsJsonObject().get("unit_price").getAsBigDecimal()
                    .multiply(java.math.BigDecimal.valueOf(item.getAsJsonObject().get("bottle_count").getAsInt())));
        }
        cart.addProperty("total_bottle_count", total);
        // The cart's price (no shipping or tax here): what the cart and order summary screens show.
        cart.addProperty("total_amount", amount);
        return ok(cart);
    }

    /**
     * Takes the cart's delivery as sent. No coupons exist here, so any code is refused; a changed
     * country drops the state, zip, carrier and pickup point that were set for the old one.
     */
    private Reply updateCart(Request r, User user) {
        JsonObject cart = ownCart(r, user);
        if (cart == null) {
            return error(404, "not_found", "No such cart");
        }
        JsonObject body = r.json();
        if (body.has("coupon_code") && !body.get("coupon_code").isJsonNull()) {
            return error(422, "invalid_coupon", "The code " + body.get("coupon_code").getAsString() + " is not valid");
        }
        String oldCountry = cart.has("shipping_country") ? cart.get("shipping_country").getAsString() : null;
        String newCountry = body.has("shipping_country") && !body.get("shipping_country").isJsonNull()
                ? body.get("shipping_country").getAsString().toLowerCase(Locale.ROOT) : oldCountry;
        boolean moved = oldCountry != null && !oldCountry.equals(newCountry);
        for (String field : new String[]{"shipping_state", "shipping_zip", "ice_pack",
                "carrier_service_system_id", "pickup_location_id"}) {
            if (body.has(field) && !body.get(field).isJsonNull() && !moved) {
                cart.add(field, body.get(field));
            } else {
                cart.remove(field);
            }
        }
        if (newCountry != null) {
            cart.addProperty("shipping_country", newCountry);
        }
        return ok(cart);
    }

    /**
     * Places the order for a cart. Nothing is charged here: the order waits for a payment
     * authorization that never comes, and the cart stays as it was.
     */
    private Reply checkoutCart(Request r, User user) {
        JsonObject cart = ownCart(r, user);
        if (cart == null) {
            return error(404, "not_found", "No such cart");
        }
        if (cart.getAsJsonArray("items").size() == 0) {
            return error(422, "empty_cart", "There is nothing in the cart");
        }
        String id = String.valueOf(nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", user.id);
        order.addProperty("status", "Awaiting_Payment_Auth");
        order.addProperty("created_at", java.time.Instant.now().toString());
        JsonObject placed = r.json();
        // Delivered to and billed at the placed sides' addresses (their address, else their address fields).
        JsonObject shipping = placed.has("shipping") ? placed.getAsJsonObject("shipping") : new JsonObject();
        JsonObject billing = new JsonObject();
        shipping.add("address", partyAddress(shipping));
        billing.add("address", partyAddress(placed.has("payment") ? placed.getAsJsonObject("payment") : new JsonObject()));
        order.add("shipping", shipping);
        order.add("billing", billing);
        // Its delivery address can change until it is sent (nothing is sent here) or cancelled.
        order.addProperty("can_update_shipping_address", true);
        JsonArray lines = cart.getAsJsonArray("items").deepCopy();
        for (JsonElement line : lines) {
            Vintage bought = vintages.get(line.getAsJsonObject().get("vintage_id").getAsLong());
            if (bought != null) {
                line.getAsJsonObject().add("vintage", vintageJson(bought));
            }
        }
        order.add("items", lines);
        double total = 0;
        for (JsonElement item : cart.getAsJsonArray("items")) {
            total += item.getAsJsonObject().get("unit_price").getAsDouble() * item.getAsJsonObject().get("bottle_count").getAsInt();
        }
        order.addProperty("items_total_sum", total);
        order.addProperty("currency_code", "USD");
        JsonObject tokens = new JsonObject();
        tokens.addProperty("Cancelled", UUID.randomUUID().toString());
        order.add("tokens", tokens);
        order.addProperty("pay_confirm_url", "http://127.0.0.1:" + getPort() + "/payments/" + id);
        orders.put(id, order);
        return ok(order);
    }

    private static JsonElement partyAddress(JsonObject side) {
        return side.has("address") ? side.get("address") : side.has("fullAddress") ? side.get("fullAddress") : new JsonObject();
    }

    public synchronized String orderStatus(String id) {
        return orders.get(id).get("status").getAsString();
    }

    /** The caller's order named in the path, or null. */
    private JsonObject ownOrder(Request r, User user) {
        JsonObject order = orders.get(r.groups[0]);
        return order == null || order.get("user_id").getAsLong() != user.id ? null : order;
    }

    private Reply purchaseOrder(Request r, User user) {
        JsonObject order = ownOrder(r, user);
        return order == null ? error(404, "not_found", "No such order") : ok(order);
    }

    /** Nothing is sent from here, so an order has no shipments. */
    private Reply purchaseOrderShipments(Request r, User user) {
        if (ownOrder(r, user) == null) {
            return error(404, "not_found", "No such order");
        }
        JsonObject shipments = new JsonObject();
        shipments.add("shipments", new JsonArray());
        return ok(shipments);
    }

    /** Cancels an order that is not yet under way, given the order's cancel token. */
    private Reply updatePurchaseOrder(Request r, User user) {
        JsonObject order = ownOrder(r, user);
        if (order == null) {
            return error(404, "not_found", "No such order");
        }
        JsonObject body = r.json();
        String status = body.has("status") ? body.get("status").getAsString() : null;
        if (!"Cancelled".equals(status)) {
            return error(422, "invalid_status", "Orders can only be cancelled");
        }
        if (!order.getAsJsonObject("tokens").get("Cancelled").getAsString().equals(r.param("token"))) {
            return error(403, "invalid_token", "The token does not allow this change");
        }
        String current = order.get("status").getAsString();
        if (!"New".equals(current) && !"Awaiting_Payment_Auth".equals(current)) {
            return error(422, "not_cancellable", "The order is already " + current);
        }
        order.addProperty("status", "Cancelled");
        order.add("cancellation_type_id", body.get("cancellation_type_id"));
        order.addProperty("can_update_shipping_address", false);
        return ok(order);
    }

    /**
     * The address form of a country: name, street lines, city, postal code, country (its one
     * choice listed), e-mail and phone, and how addresses are shown line by line; countries with
     * states (those the JVM names subdivisions for are not known here, so the US, Canada and
     * Australia) ask for the state too, and need it to price a cart (ship_to).
     */
    private Reply addressFormat(Request r) {
        String country = r.groups[0].toLowerCase(Locale.ROOT);
        boolean known = false;
        for (String code : Locale.getISOCountries()) {
            known |= code.equalsIgnoreCase(country);
        }
        if (!known) {
            return error(404, "not_found", "No country " + country);
        }
        String[][] fields = {{"name", "NAME"}, {"street", "STREET"}, {"street2", "STREET2"},
                {"city", "CITY"}, {"state", "STATE"}, {"zip", "POSTAL_CODE"}, {"country", "COUNTRY_CODE"},
                {"email", "EMAIL_ADDRESS"}, {"phone", "PHONE_NUMBER"}};
        boolean states = country.equals("us") || country.equals("ca") || country.equals("au");
        JsonObject all = new JsonObject();
        for (String[] f : fields) {
            if (f[0].equals("state") && !states) {
                continue;
            }
            JsonObject field = new JsonObject();
            field.addProperty("mapping", f[1]);
            field.addProperty("required", !f[0].equals("street2") && !f[0].equals("phone"));
            if (f[0].equals("country")) {
                // The country field's one choice: the country, by its code.
                JsonObject entry = new JsonObject();
                entry.addProperty(country, new Locale("", country).getDisplayCountry(Locale.ENGLISH));
                JsonArray entries = new JsonArray();
                entries.add(entry);
                JsonObject list = new JsonObject();
                list.add("entries", entries);
                field.add("list", list);
            }
            all.add(f[0], field);
        }
        JsonObject format = new JsonObject();
        format.addProperty("country_code", country);
        format.add("fields", all);
        // Addresses are shown a line each: name, street lines, postal code and city, state, country.
        JsonArray groups = new JsonArray();
        for (String[] line : new String[][]{{"name"}, {"street", "street2"}, {"zip", "city"}, {"state"}, {"country"}}) {
            if (line[0].equals("state") && !states) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("type", "fields");
            JsonArray keys = new JsonArray();
            for (String key : line) {
                keys.add(key);
            }
            group.add("fields", keys);
            groups.add(group);
        }
        JsonObject shipping = new JsonObject();
        shipping.add("groups", groups);
        JsonObject billing = new JsonObject();
        billing.add("groups", groups.deepCopy());
        JsonObject display = new JsonObject();
        display.add("shipping", shipping);
        display.add("billing", billing);
        format.add("display_fields", display);
        JsonObject shipTo = new JsonObject();
        if (states) {
            shipTo.addProperty("state", true);
        }
        format.add("ship_to", shipTo);
        return ok(format);
    }

    /**
     * The addresses a checkout starts from: the delivery address of the caller's latest order that
     * had one (none before a first order). No card is saved here, so there is no billing customer.
     */
    private Reply checkoutPrefill(Request r, User user) {
        JsonObject prefill = new JsonObject();
        for (JsonObject order : orders.values()) {
            JsonObject shipping = order.has("shipping") && order.get("shipping").isJsonObject() ? order.getAsJsonObject("shipping") : null;
            if (order.get("user_id").getAsLong() == user.id && shipping != null && shipping.has("fullAddress")) {
                JsonObject side = new JsonObject();
                side.add("address", shipping.get("fullAddress"));
                prefill.add("shipping", side);
            }
        }
        return ok(prefill);
    }

    private Reply purchaseOrders(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own orders can be listed");
        }
        // The caller's orders, newest first, a page of "limit" from "start_from".
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("user_id").getAsLong() == user.id) {
                own.add(0, order);
            }
        }
        int from = r.param("start_from") == null ? 0 : Integer.parseInt(r.param("start_from"));
        int limit = r.param("limit") == null ? own.size() : Integer.parseInt(r.param("limit"));
        JsonArray page = new JsonArray();
        for (int i = from; i < own.size() && i < from + limit; i++) {
            page.add(own.get(i));
        }
        return ok(page);
    }

    /**
     * Club payments are billing, which is not rebuilt here: a user has a subscription only when a
     * test has marked the club paid for them (the tests' {@code TestPayments.markClubPaid}).
     */
    /**
     * A referral for the email address given: a short code of its own, and the link the invited
     * person claims it with.
     */
    private Reply createReferral(Request r, User user) {
        String email = r.param("email");
        if (email == null || !email.contains("@")) {
            return error(422, "invalid_email", "Not an email address");
        }
        String code = Long.toString(nextId++, 36);
        referralShares.put(code, 0);
        JsonObject referral = new JsonObject();
        referral.addProperty("short_link_code", code);
        referral.addProperty("claim_link", "http://127.0.0.1:" + getPort() + "/r/" + code);
        return ok(referral);
    }

    /** Counts a share of the referral's link. */
    private Reply shareReferral(Request r, User user) {
        Integer shares = referralShares.get(r.groups[0]);
        if (shares == null) {
            return error(404, "not_found", "No such referral");
        }
        referralShares.put(r.groups[0], shares + 1);
        return noContent();
    }

    /** How often a referral's link was shared (for tests). */
    public synchronized int referralSharesOf(String code) {
        return referralShares.getOrDefault(code, 0);
    }

    /** Plus is paid for (billing, not rebuilt here), so no user has a Plus subscription. */
    private Reply plusSubscription(Request r, User user) {
        return error(404, "not_found", "No Plus subscription");
    }

    private Reply clubSubscriptions(Request r, User user) {
        JsonArray a = new JsonArray();
        for (JsonObject sub : clubSubscriptions.values()) {
            if (sub.get("userId").getAsLong() == user.id) {
                a.add(subscriptionJson(sub));
            }
        }
        return ok(a);
    }

    private static JsonObject subscriptionJson(JsonObject sub) {
        JsonObject o = new JsonObject();
        o.addProperty("id", sub.get("id").getAsLong());
        o.addProperty("wineClubId", sub.get("wineClubId").getAsLong());
        o.addProperty("status", sub.get("status").getAsString());
        return o;
    }

    /** The caller's subscription of the club named in the path, or null. */
    private JsonObject ownSubscription(Request r, User user) {
        JsonObject sub = clubSubscriptions.get(Long.parseLong(r.groups[1]));
        return sub == null || sub.get("userId").getAsLong() != user.id
                || sub.get("wineClubId").getAsLong() != Long.parseLong(r.groups[0]) ? null : sub;
    }

    private Reply clubSubscriptionInfo(Request r, User user) {
        JsonObject sub = ownSubscription(r, user);
        if (sub == null) {
            return error(404, "not_found", "No such subscription");
        }
        JsonObject o = subscriptionJson(sub);
        JsonObject club = wineClubs.get(sub.get("wineClubId").getAsLong());
        o.add("selectedOption", club.getAsJsonArray("options").get(sub.get("option").getAsInt()).deepCopy());
        // Delivered to the sign-up's address; the next box is due in a month.
        o.add("shippingAddress", sub.get("shippingAddress").deepCopy());
        JsonObject next = new JsonObject();
        next.addProperty("id", sub.get("nextBoxId").getAsLong());
        next.addProperty("status", sub.get("nextBoxStatus").getAsString());
        next.addProperty("scheduledFor", java.time.Instant.ofEpochMilli(sub.get("nextBoxDue").getAsLong()).toString());
        o.add("boxNext", next);
        if (sub.has("previousOrderId")) {
            JsonObject previous = new JsonObject();
            previous.addProperty("id", nextId++);
            previous.addProperty("status", sub.has("previousBoxStatus") ? sub.get("previousBoxStatus").getAsString() : "SHIPPED");
            previous.addProperty("purchaseOrderId", sub.get("previousOrderId").getAsString());
            o.add("boxPrevious", previous);
        }
        return ok(o);
    }

    /** Takes back the skipping of the next box of one of the caller's subscriptions. */
    private Reply unskipClubBox(Request r, User user) {
        for (JsonObject sub : clubSubscriptions.values()) {
            if (sub.get("userId").getAsLong() == user.id && sub.get("nextBoxId").getAsLong() == Long.parseLong(r.groups[0])) {
                if (!"SKIPPED".equals(sub.get("nextBoxStatus").getAsString())) {
                    return error(422, "not_skipped", "The box is not skipped");
                }
                sub.addProperty("nextBoxStatus", "SCHEDULED");
                return noContent();
            }
        }
        return error(404, "not_found", "No such box");
    }

    private final Map<String, JsonArray> clubReasons = new LinkedHashMap<>();

    /** Adds a reason subscribers can give for a kind of change ("skip" or "cancel"). */
    public synchronized void addClubReason(String type, String title) {
        JsonObject reason = new JsonObject();
        reason.addProperty("title", title);
        clubReasons.computeIfAbsent(type, t -> new JsonArray()).add(reason);
    }

    private Reply clubReasons(Request r) {
        JsonArray reasons = clubReasons.get(r.param("type"));
        return ok(reasons == null ? new JsonArray() : reasons.deepCopy());
    }

    /** Whether a change's body names one of the reasons of its kind. */
    private boolean isClubReason(String type, Request r) {
        JsonArray reasons = clubReasons.get(type);
        return reasons != null && r.json().has("title") && reasons.contains(titled(r.json().get("title").getAsString()));
    }

    private static JsonObject titled(String title) {
        JsonObject reason = new JsonObject();
        reason.addProperty("title", title);
        return reason;
    }

    /** Skips the next box of one of the caller's subscriptions for one of the skip reasons. */
    private Reply skipClubBoxForReason(Request r, User user) {
        if (!isClubReason("skip", r)) {
            return error(422, "invalid_reason", "A skip reason is needed");
        }
        for (JsonObject sub : clubSubscriptions.values()) {
            if (sub.get("userId").getAsLong() == user.id && sub.get("nextBoxId").getAsLong() == Long.parseLong(r.groups[0])) {
                if ("SKIPPED".equals(sub.get("nextBoxStatus").getAsString())) {
                    return error(422, "already_skipped", "The box is already skipped");
                }
                sub.addProperty("nextBoxStatus", "SKIPPED");
                return noContent();
            }
        }
        return error(404, "not_found", "No such box");
    }

    /** Cancels one of the caller's subscriptions for one of the cancellation reasons. */
    private Reply cancelClubSubscription(Request r, User user) {
        JsonObject sub = ownSubscription(r, user);
        if (sub == null) {
            return error(404, "not_found", "No such subscription");
        }
        if (!isClubReason("cancel", r)) {
            return error(422, "invalid_reason", "A cancellation reason is needed");
        }
        sub.addProperty("status", "INACTIVE");
        return noContent();
    }

    /**
     * Stands for a skip made earlier on the reasons screen: the next box of the subscription is
     * skipped.
     */
    public synchronized void skipClubBox(long subscriptionId) {
        clubSubscriptions.get(subscriptionId).addProperty("nextBoxStatus", "SKIPPED");
    }

    /**
     * Stands for a renewal payment that failed (billing is not rebuilt): the subscription has a
     * payment issue.
     */
    public synchronized void failClubPayment(long subscriptionId) {
        clubSubscriptions.get(subscriptionId).addProperty("status", "ISSUE_PAYMENT");
    }

    /** Changes the box of one of the caller's subscriptions to the one sent ("boxPreview"). */
    private Reply changeClubBox(Request r, User user) {
        JsonObject sub = ownSubscription(r, user);
        if (sub == null) {
            return error(404, "not_found", "No such subscription");
        }
        JsonObject body = r.json();
        if (!body.has("boxPreview") || !body.get("boxPreview").isJsonObject()) {
            return error(400, "invalid_request", "A box is needed");
        }
        sub.add("box", body.get("boxPreview").deepCopy());
        return ok(subscriptionJson(sub));
    }

    /**
     * The box a club sends for one option: its bottles spread over the catalogue's vintages in
     * turn, with the option's price, discount and shipping. A US club needs a postal code.
     */
    private Reply wineClubPreview(Request r) {
        JsonObject club = wineClubs.get(Long.parseLong(r.groups[0]));
        if (club == null) {
            return error(404, "not_found", "No such club");
        }
        String postalCode = r.param("postal_code");
        if ("us".equalsIgnoreCase(club.get("country_code").getAsString()) && (postalCode == null || postalCode.isEmpty())) {
            return error(422, "postal_code_required", "A postal code is needed to ship this club");
        }
        JsonArray options = club.getAsJsonArray("options");
        int position = r.intParam("option", -1);
        if (position < 0 || position >= options.size()) {
            return error(422, "invalid_option", "No option " + position);
        }
        JsonObject option = options.get(position).getAsJsonObject();
        int bottles = option.get("bottleCount").getAsInt();
        List<Long> ids = new ArrayList<>(vintages.keySet());
        JsonArray contents = new JsonArray();
        if (!ids.isEmpty()) {
            int kinds = Math.min(bottles, ids.size());
            for (int i = 0; i < kinds; i++) {
                Vintage v = vintages.get(ids.get(i));
                JsonObject vintage = new JsonObject();
                vintage.addProperty("id", v.id);
                vintage.addProperty("name", wines.get(v.wineId).name + " " + v.year);
                JsonObject unitPrice = new JsonObject();
                unitPrice.addProperty("id", v.id);
                unitPrice.addProperty("amount", option.get("price").getAsBigDecimal()
                        .divide(java.math.BigDecimal.valueOf(bottles), 2, java.math.RoundingMode.DOWN));
                unitPrice.addProperty("currency", option.get("currencyCode").getAsString());
                JsonObject item = new JsonObject();
                item.add("vintage", vintage);
                item.add("price", unitPrice);
                JsonObject line = new JsonObject();
                line.add("item", item);
                line.addProperty("quantity", bottles / kinds + (i < bottles % kinds ? 1 : 0));
                contents.add(line);
            }
        }
        java.math.BigDecimal price = option.get("price").getAsBigDecimal();
        java.math.BigDecimal shipping = option.get("shippingCost").getAsBigDecimal();
        java.math.BigDecimal discount = price.multiply(java.math.BigDecimal.valueOf(option.get("discountPercentage").getAsInt()))
                .divide(java.math.BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.add("contents", contents);
        o.addProperty("currencyCode", option.get("currencyCode").getAsString());
        o.addProperty("discount", discount);
        o.addProperty("shippingCost", shipping);
        o.addProperty("totalPrice", price.subtract(discount).add(shipping));
        return ok(o);
    }

    // ---- market prices ----

    private final Map<Long, JsonObject> marketPrices = new LinkedHashMap<>();

    /** Gives a vintage a market price (an offer of the given kind, "vc" or "xdo"). */
    public synchronized void setMarketPrice(long vintageId, String amount, String currencyCode, String type) {
        JsonObject price = new JsonObject();
        price.addProperty("id", nextId++);
        price.addProperty("amount", new java.math.BigDecimal(amount));
        price.addProperty("currency", currencyCode);
        price.addProperty("type", type);
        marketPrices.put(vintageId, price);
    }

    /** The market prices of the asked vintages (ids joined by commas), for those that have one. */
    private Reply priceAvailability(Request r) {
        String ids = r.param("vintage_ids");
        JsonObject byVintage = new JsonObject();
        if (ids != null) {
            for (String part : ids.split(",")) {
                if (part.isEmpty()) {
                    continue;
                }
                long id = Long.parseLong(part.trim());
                JsonObject price = marketPrices.get(id);
                Vintage v = vintages.get(id);
                if (price == null || v == null) {
                    continue;
                }
                JsonObject vintage = new JsonObject();
                vintage.addProperty("id", v.id);
                vintage.addProperty("year", v.year);
                JsonObject entry = new JsonObject();
                entry.add("price", price.deepCopy());
                entry.add("vintage", vintage);
                byVintage.add(String.valueOf(id), entry);
            }
        }
        JsonObject market = new JsonObject();
        String country = r.param("market") == null ? "us" : r.param("market");
        String currency = "USD";
        try {
            currency = Currency.getInstance(new Locale("", country.toUpperCase(Locale.ROOT))).getCurrencyCode();
        } catch (IllegalArgumentException | NullPointerException unknownCountry) {
            // a market without a currency of its own keeps the default
        }
        market.addProperty("currency", currency);
        JsonObject o = new JsonObject();
        o.add("vintages", byVintage);
        o.add("market", market);
        return ok(o);
    }

    /**
     * Adds a wine club serving a country, with one option per bottle count: a box of that many
     * bottles for up to that price, with the discount percentage and shipping cost given.
     * Returns the club's id.
     */
    public synchronized long addWineClub(String countryCode, String currencyCode, int discountPercentage,
                                         String shippingCost, int[] bottleCounts, String[] maxPrices) {
        long id = nextId++;
        JsonObject club = new JsonObject();
        club.addProperty("id", id);
        club.addProperty("country_code", countryCode.toLowerCase(Locale.ROOT));
        JsonArray options = new JsonArray();
        for (int i = 0; i < bottleCounts.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("position", i);
            option.addProperty("bottleCount", bottleCounts[i]);
            option.addProperty("price", new java.math.BigDecimal(maxPrices[i]));
            option.addProperty("currencyCode", currencyCode);
            option.addProperty("discountPercentage", discountPercentage);
            option.addProperty("shippingCost", new java.math.BigDecimal(shippingCost));
            option.addProperty("sendBoxInterval", "3 months");
            options.add(option);
        }
        club.add("options", options);
        wineClubs.put(id, club);
        return id;
    }

    private Reply wineClubs(Request r) {
        String location = r.param("location");
        JsonArray a = new JsonArray();
        // The location is a country code, a language tag ("en-US": its country counts) or a
        // postal code (any club serves it).
        String country = location == null ? "" : location.contains("-")
                ? location.substring(location.lastIndexOf('-') + 1) : location;
        boolean postal = country.chars().anyMatch(Character::isDigit);
        for (JsonObject club : wineClubs.values()) {
            if (country.isEmpty() || postal
                    || club.get("country_code").getAsString().equalsIgnoreCase(country)) {
                a.add(club);
            }
        }
        return ok(a);
    }

    // ---- places ----

    /** A country: its code, English name and the name's URL form, the catalogue's regions and wines of it. */
    private JsonObject countryJson(String code) {
        Locale locale = new Locale("", code.toUpperCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        o.addProperty("code", code.toLowerCase(Locale.ROOT));
        o.addProperty("name", locale.getDisplayCountry(Locale.ENGLISH));
        o.addProperty("seo_name", locale.getDisplayCountry(Locale.ENGLISH).toLowerCase(Locale.ROOT).replace(' ', '-'));
        Set<Long> regionIds = new HashSet<>();
        int wineCount = 0;
        for (Wine w : wines.values()) {
            if (code.equalsIgnoreCase(w.countryCode)) {
                regionIds.add(w.regionId);
                wineCount++;
            }
        }
        o.addProperty("regions_count", regionIds.size());
        o.addProperty("wines_count", wineCount);
        return o;
    }

    private Reply countries(Request r) {
        List<String> codes = new ArrayList<>();
        Collections.addAll(codes, Locale.getISOCountries());
        JsonArray a = new JsonArray();
        for (String code : codes) {
            a.add(countryJson(code));
        }
        return ok(a);
    }

    private Reply country(Request r) {
        String code = r.groups[0].toUpperCase(Locale.ROOT);
        for (String known : Locale.getISOCountries()) {
            if (known.equals(code)) {
                return ok(countryJson(code));
            }
        }
        return error(404, "not_found", "No country " + r.groups[0]);
    }

    /** Every ISO 4217 currency the JVM knows, ordered by code, numbered from 1 in that order. */
    private Reply currencies(Request r) {
        List<Currency> all = new ArrayList<>(Currency.getAvailableCurrencies());
        all.sort((a, b) -> a.getCurrencyCode().compareTo(b.getCurrencyCode()));
        JsonArray a = new JsonArray();
        for (Currency currency : all) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.size() + 1);
            o.addProperty("code", currency.getCurrencyCode());
            a.add(o);
        }
        return ok(a);
    }

    // ---- photo: winery search ----

    /** The id each winery name of the catalogue is answered under. */
    private final Map<String, Long> wineryIds = new HashMap<>();

    /** The catalogue's wineries (the names its wines carry) whose name holds the query "q", in any case. */
    private synchronized Reply searchWineries(Request r) {
        String query = r.param("q") == null ? "" : r.param("q").toLowerCase(Locale.ROOT);
        Set<String> names = new java.util.TreeSet<>();
        for (Wine wine : wines.values()) {
            if (wine.winery != null && wine.winery.toLowerCase(Locale.ROOT).contains(query)) {
                names.add(wine.winery);
            }
        }
        JsonArray found = new JsonArray();
        for (String name : names) {
            JsonObject winery = new JsonObject();
            winery.addProperty("id", wineryIds.computeIfAbsent(name, k -> nextId++));
            winery.addProperty("name", name);
            found.add(winery);
        }
        return ok(found);
    }

    // ---- social: adventures ----

    /** Each user's adventures by adventure id. */
    private final Map<Long, Map<Long, JsonObject>> userAdventures = new HashMap<>();

    /** Stores the caller's progress in an adventure (body: the progress) and answers the user adventure. */
    private Reply updateAdventure(Request r, User user) {
        JsonObject progress = r.json();
        if (!progress.has("status")) {
            return error(422, "invalid_progress", "A progress needs a status");
        }
        long adventureId = Long.parseLong(r.groups[0]);
        Map<Long, JsonObject> mine = userAdventures.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        JsonObject userAdventure = mine.get(adventureId);
        if (userAdventure == null) {
            userAdventure = new JsonObject();
            userAdventure.addProperty("id", nextId++);
            userAdventure.addProperty("user_id", user.id);
            userAdventure.addProperty("adventure_id", adventureId);
            mine.put(adventureId, userAdventure);
        }
        userAdventure.add("progress", progress);
        return ok(userAdventure);
    }

    /** A user's adventures with their progress (none for a user who started none). */
    private Reply userAdventures(Request r) {
        JsonArray a = new JsonArray();
        Map<Long, JsonObject> theirs = userAdventures.get(Long.parseLong(r.groups[0]));
        if (theirs != null) {
            theirs.values().forEach(a::add);
        }
        return ok(a);
    }

    // ---- social: notification settings ----

    /** The notification kinds a user can get by email (8: deals, which the app asks about). */
    private static final int[] NOTIFICATION_TYPES = {1, 2, 3, 4, 8};

    /**
     * A user's own notification settings: every kind, delivered by email unless the user's
     * settings hold "email_notifications": false.
     */
    private Reply notificationSettings(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own notification settings");
        }
        boolean email = !user.settings.has("email_notifications") || user.settings.get("email_notifications").getAsBoolean();
        JsonArray a = new JsonArray();
        for (int type : NOTIFICATION_TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("type_id", type);
            o.addProperty("deliver_email", email);
            a.add(o);
        }
        return ok(a);
    }

    // ---- social: friends ----

    /** Lets userId follow followedId (for tests). */
    public synchronized void follow(long userId, long followedId) {
        users.get(userId).following.add(followedId);
    }

    /** A user and those they follow, ranked by how many ratings each gave. */
    private Reply friendsRankings(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id == user.id || user.following.contains(u.id)) {
                list.add(u);
            }
        }
        return rankingsByRatings(list, r, "Most ratings among friends");
    }

    // ---- places ----

    /** Each user's places by id. */
    private final Map<Long, Map<Long, JsonObject>> places = new HashMap<>();

    /**
     * Adds a place for the caller: an online shop (a name or website, no address) or a location
     * (needs a country; its street and country become the address).
     */
    private Reply addPlace(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own places");
        }
        JsonObject body = r.json();
        String type = body.has("type") ? body.get("type").getAsString() : "";
        JsonObject place = new JsonObject();
        place.addProperty("id", nextId++);
        for (String key : new String[]{"name", "category", "website", "lat", "lng"}) {
            if (body.has(key)) {
                place.add(key, body.get(key));
            }
        }
        if ("onlineshop".equals(type)) {
            if (!body.has("name") && !body.has("website")) {
                return error(422, "invalid_place", "An online shop needs a name or a website");
            }
        } else if ("location".equals(type)) {
            if (!body.has("country") || body.get("country").getAsString().isEmpty()) {
                return error(422, "invalid_place", "A location needs a country");
            }
            JsonObject address = new JsonObject();
            address.add("country", body.get("country"));
            if (body.has("address")) {
                address.add("street", body.get("address"));
            }
            place.add("address", address);
        } else {
            return error(422, "invalid_place", "Unknown place type " + type);
        }
        places.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(place.get("id").getAsLong(), place);
        return ok(place);
    }

    /** A user's places that have an address: the shops and venues, not the online shops. */
    private Reply offlinePlaces(Request r, User user) {
        JsonArray list = new JsonArray();
        for (JsonObject place : places.getOrDefault(Long.parseLong(r.groups[0]), new HashMap<>()).values()) {
            if (place.has("address")) {
                list.add(place);
            }
        }
        return ok(list);
    }

    /** The places a user added (for tests). */
    public synchronized List<JsonObject> placesOf(long userId) {
        return new ArrayList<>(places.getOrDefault(userId, new HashMap<>()).values());
    }

    // ---- callbacks' screens: instruct ----

    private boolean restoreData;

    private synchronized Reply instruct(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("restore_data", restoreData);
        return ok(o);
    }

    /** The link that shares a user's wishlist; a signed-out app (user 0) gets an error. */
    private Reply wishlistShareLink(Request r) {
        long userId = Long.parseLong(r.groups[0]);
        if (userId <= 0) {
            return error(422, "no_user", "Sign in to share your wishlist");
        }
        JsonObject o = new JsonObject();
        o.addProperty("share_link", "https://soltator.example/users/" + userId + "/wishlist");
        return ok(o);
    }

    /** Makes the instruct answer ask the app to restore its local data (for tests). */
    public synchronized void setRestoreData(boolean restore) {
        restoreData = restore;
    }

    // ---- wine preference profile ----

    /** Gives an entry of a user's list the price the user paid (for tests). */
    public synchronized void setUserVintagePrice(long userVintageId, String amount) {
        JsonObject price = new JsonObject();
        price.addProperty("amount", new java.math.BigDecimal(amount));
        userVintages.get(userVintageId).price = price;
    }

    /**
     * A user's wine preference profile: under price_preferences the mean of the prices (amounts) the
     * user gave their own wines; no price_preferences when they gave none.
     */
    private Reply winePreferenceProfile(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        double sum = 0;
        int count = 0;
        for (UserVintage uv : userVintages.values()) {
            if (uv.userId == user.id && uv.price != null && uv.price.has("amount")) {
                sum += uv.price.get("amount").getAsDouble();
                count++;
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", user.id);
        if (count > 0) {
            JsonObject prices = new JsonObject();
            prices.addProperty("mean", sum / count);
            profile.add("price_preferences", prices);
        }
        return ok(profile);
    }

    /**
     * The wine styles (wine_styles) or regions (rated_regions) of the wines a user has rated, each
     * with the mean and number of the user's ratings; rated_grapes is empty, since no wine here
     * has grapes.
     */
    private Reply ratedGroups(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        boolean styles = "wine_styles".equals(r.groups[1]);
        Map<Long, float[]> sums = new LinkedHashMap<>();
        if (!"rated_grapes".equals(r.groups[1])) {
            for (Review review : reviews.values()) {
                Vintage vintage = vintages.get(review.vintageId);
                Wine wine = vintage == null ? null : wines.get(vintage.wineId);
                if (review.userId != user.id || wine == null || review.rating <= 0) {
                    continue;
                }
                float[] sum = sums.computeIfAbsent(styles ? wine.styleId : wine.regionId, k -> new float[2]);
                sum[0] += review.rating;
                sum[1]++;
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, float[]> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            float average = e.getValue()[0] / e.getValue()[1];
            if (styles) {
                o.addProperty("user_id", user.id);
                o.addProperty("style_id", e.getKey());
                o.addProperty("ratings_average", average);
                o.addProperty("ratings_count", (int) e.getValue()[1]);
            } else {
                o.addProperty("userId", user.id);
                o.addProperty("regionId", e.getKey());
                o.addProperty("ratingsAverage", average);
            }
            a.add(o);
        }
        return ok(a);
    }

    // ---- account deletion ----

    /** Deletes the caller's own account and ends its sessions. */
    private Reply deleteUser(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own account can be deleted");
        }
        users.remove(user.id);
        accessTokens.values().removeIf(id -> id == user.id);
        refreshTokens.values().removeIf(id -> id == user.id);
        return ok(new JsonObject());
    }

    /** Takes a social network account off the caller; 404 when none is connected. */
    private Reply disconnectSocial(Request r, User user) {
        if (user.socialIds.remove(r.groups[0]) == null) {
            return error(404, "not_connected", "No " + r.groups[0] + " account is connected");
        }
        return noContent();
    }

    /** The account id a user connected on a social network, or null (for tests). */
    public synchronized String socialIdOf(long userId, String network) {
        User user = users.get(userId);
        return user == null ? null : user.socialIds.get(network);
    }

    /** Whether a user with this id exists (for tests). */
    public synchronized boolean hasUser(long userId) {
        return users.containsKey(userId);
    }

    // ---- checkout prices ----

    private final Map<Long, JsonObject> checkoutPrices = new LinkedHashMap<>();
    private final Map<Long, JsonObject> checkoutMerchants = new HashMap<>();

    /**
     * A merchant (status as the backend counts it) selling a vintage in a bottle size at a price
     * (for tests); returns the price's id.
     */
    public synchronized long addCheckoutPrice(long vintageId, long merchantId, int merchantStatus, long bottleTypeId,
                                              String amount, String currencyCode) {
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", merchantId);
        merchant.addProperty("name", "Merchant " + merchantId);
        merchant.addProperty("status", merchantStatus);
        checkoutMerchants.put(merchantId, merchant);
        JsonObject price = new JsonObject();
        long id = nextId++;
        price.addProperty("id", id);
        price.addProperty("amount", new java.math.BigDecimal(amount));
        price.addProperty("currency", currencyCode);
        price.addProperty("bottle_type_id", bottleTypeId);
        price.addProperty("vintage_id", vintageId);
        price.addProperty("merchant_id", merchantId);
        checkoutPrices.put(id, price);
        return id;
    }

    /** Pickup points of relay delivery services, by the service's system id. */
    private final Map<String, List<JsonObject>> pickupPoints = new HashMap<>();

    /** For tests: a pickup point of a relay delivery service at a place; returns its id. */
    public synchronized String addPickupLocation(String carrierServiceSystemId, String name, double latitude, double longitude) {
        JsonObject point = new JsonObject();
        String id = String.valueOf(nextId++);
        point.addProperty("id", id);
        point.addProperty("name", name);
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        point.add("location", location);
        pickupPoints.computeIfAbsent(carrierServiceSystemId, k -> new ArrayList<>()).add(point);
        return id;
    }

    /** The service's pickup points (any merchant's), nearest the asked latitude and longitude first when given. */
    private synchronized Reply pickupLocations(Request r) {
        List<JsonObject> points = new ArrayList<>(pickupPoints.getOrDefault(r.param("carrier_service_system_id"), new ArrayList<>()));
        if (r.param("latitude") != null && r.param("longitude") != null) {
            double latitude = Double.parseDouble(r.param("latitude"));
            double longitude = Double.parseDouble(r.param("longitude"));
            points.sort(Comparator.comparingDouble(p -> {
                JsonObject at = p.getAsJsonObject("location");
                return Math.hypot(at.get("latitude").getAsDouble() - latitude, at.get("longitude").getAsDouble() - longitude);
            }));
        }
        JsonArray list = new JsonArray();
        points.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("pickupLocations", list);
        return ok(reply);
    }

    /** A known wine's checkout prices: an empty object, as the app's model of them has no fields. */
    private synchronized Reply wineCheckoutPrices(Request r) {
        if (!wines.containsKey(Long.parseLong(r.groups[0]))) {
            return error(404, "not_found", "No such wine");
        }
        return ok(new JsonObject());
    }

    /** The merchants with prices for the asked price's vintage and bottle size (merchant_id keeps one). */
    private synchronized Reply checkoutPriceMerchants(Request r) {
        JsonObject asked = checkoutPrices.get(Long.parseLong(r.groups[0]));
        if (asked == null) {
            return error(404, "not_found", "No such price");
        }
        Map<Long, JsonArray> byMerchant = new LinkedHashMap<>();
        for (JsonObject price : checkoutPrices.values()) {
            long merchantId = price.get("merchant_id").getAsLong();
            if (price.get("vintage_id").equals(asked.get("vintage_id"))
                    && price.get("bottle_type_id").equals(asked.get("bottle_type_id"))
                    && (r.param("merchant_id") == null || Long.parseLong(r.param("merchant_id")) == merchantId)) {
                byMerchant.computeIfAbsent(merchantId, k -> new JsonArray()).add(price.deepCopy());
            }
        }
        JsonArray merchants = new JsonArray();
        for (Map.Entry<Long, JsonArray> e : byMerchant.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.add("merchant", checkoutMerchants.get(e.getKey()).deepCopy());
            entry.add("prices", e.getValue());
            merchants.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("merchants_with_prices", merchants);
        return ok(body);
    }

    /**
     * The subtotal of quantity bottles at a price, with the same merchant's prices of the vintage
     * in other bottle sizes.
     */
    private synchronized Reply checkoutPriceSubtotal(Request r) {
        JsonObject asked = checkoutPrices.get(Long.parseLong(r.groups[0]));
        if (asked == null) {
            return error(404, "not_found", "No such price");
        }
        int quantity = r.param("quantity") == null ? 1 : Integer.parseInt(r.param("quantity"));
        JsonArray otherSizes = new JsonArray();
        for (JsonObject price : checkoutPrices.values()) {
            if (price.get("vintage_id").equals(asked.get("vintage_id"))
                    && price.get("merchant_id").equals(asked.get("merchant_id"))
                    && !price.get("bottle_type_id").equals(asked.get("bottle_type_id"))) {
                otherSizes.add(price.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("bottleCount", quantity);
        body.addProperty("bottleTypeId", asked.get("bottle_type_id").getAsLong());
        body.addProperty("requestedPriceId", asked.get("id").getAsLong());
        body.add("otherSizes", otherSizes);
        body.addProperty("amount", asked.get("amount").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(quantity)));
        return ok(body);
    }

    // ---- wine page: value for money, winery sponsorship ----

    /**
     * The median market price of the vintages whose wine has the asked vintage's style (those a test
     * gave a price), with the effort and country asked; no median when none has a price.
     */
    private synchronized Reply valueForMoney(Request r) {
        Vintage asked = vintages.get(Long.parseLong(r.groups[0]));
        if (asked == null || wines.get(asked.wineId) == null) {
            return error(404, "not_found", "No such vintage");
        }
        long styleId = wines.get(asked.wineId).styleId;
        List<java.math.BigDecimal> amounts = new ArrayList<>();
        String currency = null;
        for (Map.Entry<Long, JsonObject> price : marketPrices.entrySet()) {
            Vintage v = vintages.get(price.getKey());
            if (v != null && wines.get(v.wineId) != null && wines.get(v.wineId).styleId == styleId) {
                amounts.add(price.getValue().get("amount").getAsBigDecimal());
                currency = price.getValue().get("currency").getAsString();
            }
        }
        java.util.Collections.sort(amounts);
        JsonObject o = new JsonObject();
        o.addProperty("style_id", styleId);
        o.addProperty("effort", r.param("effort"));
        o.addProperty("country_code", r.param("country_code"));
        o.addProperty("prices_count", amounts.size());
        if (!amounts.isEmpty()) {
            int middle = amounts.size() / 2;
            o.addProperty("median_price", amounts.size() % 2 == 1 ? amounts.get(middle)
                    : amounts.get(middle - 1).add(amounts.get(middle)).divide(java.math.BigDecimal.valueOf(2)));
            o.addProperty("currency", currency);
        }
        return ok(o);
    }

    /** Each sponsored winery's sponsorship, by winery id. */
    private final Map<Long, JsonObject> sponsorships = new HashMap<>();

    /** Gives a winery of the catalogue (by name) a sponsorship; returns the winery's id (for tests). */
    public synchronized long setWinerySponsorship(String winery, String language, String extract, String content) {
        long wineryId = wineryIds.computeIfAbsent(winery, k -> nextId++);
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("wineryId", wineryId);
        o.addProperty("language", language);
        o.addProperty("extract", extract);
        o.addProperty("content", content);
        sponsorships.put(wineryId, o);
        return wineryId;
    }

    /**
     * A wine's taste: each structure scale's mean over the structures users gave its vintages, with
     * their number; no flavours (their groups are the app's own and are not known here).
     */
    private synchronized Reply tasteCharacteristics(Request r) {
        long wineId = Long.parseLong(r.groups[0]);
        if (!wines.containsKey(wineId)) {
            return error(404, "not_found", "No such wine");
        }
        Map<String, float[]> sums = new LinkedHashMap<>();
        int count = 0;
        for (UserVintage uv : userVintages.values()) {
            Vintage v = vintages.get(uv.vintageId);
            if (uv.structure == null || v == null || v.wineId != wineId) {
                continue;
            }
            count++;
            for (String scale : new String[]{"intensity", "tannin", "sweetness", "acidity", "fizziness"}) {
                if (uv.structure.has(scale) && !uv.structure.get(scale).isJsonNull()) {
                    float[] sum = sums.computeIfAbsent(scale, k -> new float[2]);
                    sum[0] += uv.structure.get(scale).getAsFloat();
                    sum[1]++;
                }
            }
        }
        JsonObject structure = new JsonObject();
        for (Map.Entry<String, float[]> e : sums.entrySet()) {
            structure.addProperty(e.getKey(), e.getValue()[0] / e.getValue()[1]);
        }
        structure.addProperty("calculated_structure_count", count);
        JsonObject o = new JsonObject();
        o.add("flavor", new JsonArray());
        o.add("structure", structure);
        return ok(o);
    }

    /** A winery of the catalogue by its id: its name and a name for links; 404 when unknown. */
    private synchronized Reply winery(Request r) {
        long id = Long.parseLong(r.groups[0]);
        for (Map.Entry<String, Long> winery : wineryIds.entrySet()) {
            if (winery.getValue() == id) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", winery.getKey());
                o.addProperty("seo_name", winery.getKey().toLowerCase(Locale.ROOT).replace(' ', '-'));
                return ok(o);
            }
        }
        return error(404, "not_found", "No such winery");
    }

    /** A winery's sponsorship; 404 when it has none. */
    private synchronized Reply winerySponsorship(Request r) {
        JsonObject o = sponsorships.get(Long.parseLong(r.groups[0]));
        return o == null ? error(404, "not_found", "No sponsorship") : ok(o.deepCopy());
    }

    // ---- a user's standing in one wine style, and the wine types they like ----

    /**
     * The mean and number of a user's ratings of wines of one style, with the user's rank (by the
     * number of such ratings, ties sharing a rank) among the users of their country (all users when
     * they set none) and among themselves and the users they follow.
     */
    private Reply userWineStyle(Request r) {
        User user = users.get(Long.parseLong(r.groups[0]));
        if (user == null) {
            return error(404, "non_existing_user", "No such user");
        }
        long styleId = Long.parseLong(r.groups[1]);
        Map<Long, Integer> counts = new HashMap<>();
        float sum = 0;
        for (Review review : reviews.values()) {
            Vintage vintage = vintages.get(review.vintageId);
            Wine wine = vintage == null ? null : wines.get(vintage.wineId);
            if (wine != null && wine.styleId == styleId && review.rating > 0) {
                counts.merge(review.userId, 1, Integer::sum);
                sum += review.userId == user.id ? review.rating : 0;
            }
        }
        int count = counts.getOrDefault(user.id, 0);
        String country = user.settings.has("country") ? user.settings.get("country").getAsString() : null;
        int countryRank = 1;
        int friendsRank = 1;
        for (User u : users.values()) {
            if (counts.getOrDefault(u.id, 0) <= count) {
                continue;
            }
            if (country == null || (u.settings.has("country") && country.equalsIgnoreCase(u.settings.get("country").getAsString()))) {
                countryRank++;
            }
            if (user.following.contains(u.id)) {
                friendsRank++;
            }
        }
        JsonObject rankings = new JsonObject();
        rankings.add("country", rankingJson(countryRank));
        rankings.add("friends", rankingJson(friendsRank));
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.id);
        o.addProperty("style_id", styleId);
        o.addProperty("ratings_average", count == 0 ? 0 : sum / count);
        o.addProperty("ratings_count", count);
        o.add("rankings", rankings);
        return ok(o);
    }

    private static JsonObject rankingJson(int rank) {
        JsonObject o = new JsonObject();
        o.addProperty("current_rank", rank);
        o.addProperty("rank", rank);
        return o;
    }

    /** Each user's liked wine types as last sent: wine type number to weight. */
    private final Map<Long, Map<Integer, Float>> winePreferences = new HashMap<>();

    /** Keeps the wine types the caller likes (wineTypes: wineTypeId and weight), in place of those sent before. */
    private Reply createWinePreference(Request r, User user) {
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own preferences");
        }
        Map<Integer, Float> types = new LinkedHashMap<>();
        JsonObject body = r.json();
        if (body.has("wineTypes")) {
            for (JsonElement e : body.getAsJsonArray("wineTypes")) {
                JsonObject type = e.getAsJsonObject();
                types.put(type.get("wineTypeId").getAsInt(), type.get("weight").getAsFloat());
            }
        }
        winePreferences.put(user.id, types);
        return noContent();
    }

    /** The wine types a user likes with their weights, as last sent (for tests). */
    public synchronized Map<Integer, Float> winePreferencesOf(long userId) {
        return new LinkedHashMap<>(winePreferences.getOrDefault(userId, new HashMap<>()));
    }

    /** Style top lists have this plus the style's id as their id. */
    private static final long STYLE_TOP_LISTS = 1_000_000;

    private List<Vintage> vintagesOfStyle(long styleId) {
        List<Vintage> list = new ArrayList<>();
        for (Vintage v : vintages.values()) {
            Wine w = wines.get(v.wineId);
            if (w != null && w.styleId == styleId) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * The top lists of a wine style: its rated vintages by average rating, when it has any; the
     * items only when include_items is true.
     */
    private Reply styleTopLists(Request r) {
        long styleId = Long.parseLong(r.groups[1]);
        JsonObject list = topListJson(STYLE_TOP_LISTS + styleId, "Top rated of the style", vintagesOfStyle(styleId));
        JsonArray a = new JsonArray();
        if (list.getAsJsonArray("items").size() > 0) {
            if (!"true".equals(r.param("include_items"))) {
                list.remove("items");
            }
            a.add(list);
        }
        return ok(a);
    }

    // ---- user search over the web socket (WebSocketFront) ----

    /**
     * Answers a search socket request ({"id", "payload": {"search", "limit", "offset"}}): the
     * users whose alias holds the search text (less its leading "@"), a page of them; a bare "@"
     * finds nobody.
     */
    private synchronized String searchUsers(String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        JsonObject query = request.getAsJsonObject("payload");
        String term = query.get("search").getAsString().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
        int offset = query.has("offset") ? query.get("offset").getAsInt() : 0;
        int limit = query.has("limit") ? query.get("limit").getAsInt() : 20;
        JsonArray found = new JsonArray();
        int matched = 0;
        for (User u : users.values()) {
            JsonObject o = userJson(u);
            if (!term.isEmpty() && o.get("alias").getAsString().toLowerCase(Locale.ROOT).contains(term)
                    && matched++ >= offset && found.size() < limit) {
                found.add(o);
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("users", found);
        JsonObject answer = new JsonObject();
        answer.add("id", request.get("id"));
        answer.add("payload", payload);
        return gson.toJson(answer);
    }
}
