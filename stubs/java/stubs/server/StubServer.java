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
import java.util.Collections;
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
 * paid features answer unpaid unless a test sets them.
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
        route("GET", "users/featured", this::featuredUsers);
        route("GET", "users/me/social/([a-z]+)/friends", this::socialFriends);
        route("POST", "users/me/social/([a-z]+)", this::connectSocial);
        route("POST", "users/me/contacts/gmail", this::gmailContacts);
        route("GET", "users/(\\d+)/roles", this::roles);
        route("GET", "users/(\\d+)/followers", this::followers);
        route("PUT", "users/(\\d+)", this::updateUser);
        route("GET", "users/([^/]+)", this::userInfo);
        route("GET", "emails/validity", this::emailValidity);
        route("GET", "countries", this::countries);
        route("GET", "countries/([a-zA-Z]{2})", this::country);
    }

    /**
     * Starts serving on 127.0.0.1 and returns the port (the one asked for, or a free one for 0).
     */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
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

    /** Gives a user a role (roles are only granted this way). */
    public synchronized void grantRole(long userId, String role) {
        User user = users.get(userId);
        if (user != null && !user.roles.contains(role)) {
            user.roles.add(role);
        }
    }

    /** The number of users, guests included. */
    public synchronized int userCount() {
        return users.size();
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

    /** One request: its path groups, query and form fields, JSON body and bearer token. */
    private static final class Request {
        final String[] groups;
        final Map<String, String> params;
        final String body;
        final String bearer;

        Request(String[] groups, Map<String, String> params, String body, String bearer) {
            this.groups = groups;
            this.params = params;
            this.body = body;
            this.bearer = bearer;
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
                return route.handler.handle(new Request(groups, params, body, bearer));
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
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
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
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            user.settings.add(e.getKey(), e.getValue());
        }
        return ok(userJson(user));
    }

    private Reply currentUser(Request r) {
        User user = caller(r);
        return user == null ? unauthorized() : ok(userJson(user));
    }

    private Reply updateUser(Request r) {
        User user = caller(r);
        if (user == null) {
            return unauthorized();
        }
        if (user.id != Long.parseLong(r.groups[0])) {
            return error(403, "forbidden", "Only your own settings can be changed");
        }
        JsonObject changes = r.json();
        for (String key : new String[]{"id", "email", "password"}) {
            changes.remove(key);
        }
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
        if (caller(r) != found) {
            o.remove("email");
        }
        return ok(o);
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

    private Reply mergeUser(Request r) {
        User user = caller(r);
        if (user == null) {
            return unauthorized();
        }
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

    private Reply featuredUsers(Request r) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.settings.has("is_featured") && u.settings.get("is_featured").getAsBoolean()) {
                list.add(u);
            }
        }
        return ok(page(list, r, caller(r)));
    }

    private Reply connectSocial(Request r) {
        User user = caller(r);
        if (user == null) {
            return unauthorized();
        }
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
    private Reply socialFriends(Request r) {
        User user = caller(r);
        if (user == null) {
            return unauthorized();
        }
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

    // ---- places ----

    private static JsonObject countryJson(String code) {
        Locale locale = new Locale("", code.toUpperCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        o.addProperty("code", code.toLowerCase(Locale.ROOT));
        o.addProperty("name", locale.getDisplayCountry(Locale.ENGLISH));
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
}
