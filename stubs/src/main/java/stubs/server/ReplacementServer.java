// Replacement for the app's backend server (used by the tests and by the start command): a small
// in-memory HTTP server for the endpoints of app.remote.api.AuthApi and NumbersApi, written from
// those callers (NetworkImpl and the request/response models). JDK HttpServer plus Gson only.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Serves every path on one host. The app's base URLs may point at the root or keep their
 * "tech-controller/" and "callblocker-controller/" prefixes; both forms are accepted.
 */
public final class ReplacementServer {

    private static final Gson GSON = new Gson();
    private static final Map<String, String> COUNTRIES = Map.ofEntries(
            Map.entry("1", "US"), Map.entry("7", "RU"), Map.entry("33", "FR"), Map.entry("34", "ES"),
            Map.entry("36", "HU"), Map.entry("39", "IT"), Map.entry("43", "AT"), Map.entry("44", "GB"),
            Map.entry("48", "PL"), Map.entry("49", "DE"), Map.entry("420", "CZ"), Map.entry("421", "SK"));

    private final HttpServer server;
    private final ExecutorService executor;
    private final ServerStore store = new ServerStore();
    private final Map<String, Route> routes = new HashMap<>();
    private volatile boolean log;

    private interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private record Route(String method, Handler handler) {}

    private record Reply(int status, Object body) {}

    private record Call(HttpExchange exchange, String path, byte[] body) {
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private record Part(String name, String fileName, byte[] data) {}

    /** Ends a request early with an error status and an AuthenticationErrorResponse body. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        HttpError(int status, int errorCode, String message, String path, String exception) {
            super(message);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", status);
            body.put("exception", exception);
            body.put("message", message);
            body.put("path", path);
            body.put("errorCode", errorCode);
            reply = new Reply(status, body);
        }
    }

    private ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);

        routes.put("v1/users/register/anonymous", new Route("POST", this::registerAnonymous));
        routes.put("v1/users/login/anonymous", new Route("POST", this::loginAnonymous));
        routes.put("v1/users/register/free", new Route("POST", this::registerFree));
        routes.put("v1/users/register_social/free", new Route("POST", this::registerSocial));
        routes.put("v1/users/login", new Route("POST", this::login));
        routes.put("v1/users/login/facebook", new Route("POST", c -> loginSocial(c, "FACEBOOK")));
        routes.put("v1/users/login/google", new Route("POST", c -> loginSocial(c, "GOOGLE")));
        routes.put("v1/refresh_token", new Route("POST", this::refreshToken));
        routes.put("v1/users/reset_password", new Route("POST", this::resetPassword));
        routes.put("v1/devices", new Route("POST", this::registerDevice));
        routes.put("users/authorize", new Route("POST", this::authorizeUser));
        routes.put("numbers/search", new Route("GET", this::searchNumber));
        routes.put("numbers", new Route("POST", this::reportNumbers));
        routes.put("numbers/count/summary", new Route("GET", this::countSummary));
        routes.put("blacklist", new Route("PUT", this::blacklist));
        routes.put("log_feedback", new Route("POST", this::logFeedback));
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8080/"; usable as the base URL of both APIs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Port from args[0] (default 8080); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ----- Read-only views for tests -----

    public List<ServerStore.Report> reports() {
        synchronized (store) { return store.reportsView(); }
    }

    /** Reports stored for this number ("+420777123456", "00420…" or a national number). */
    public int reportCount(String number) {
        synchronized (store) { return store.reportCount(number); }
    }

    /** The merged blacklist kept for a user (by appUserUUID), deleted entries included. */
    public List<ServerStore.BlacklistEntry> blacklist(String userUuid) {
        synchronized (store) { return store.blacklistView(userUuid); }
    }

    public List<ServerStore.BlacklistUpload> blacklistUploads() {
        synchronized (store) { return List.copyOf(store.blacklistUploads); }
    }

    public List<ServerStore.LogFeedback> feedback() {
        synchronized (store) { return List.copyOf(store.feedback); }
    }

    public List<ServerStore.PasswordReset> passwordResets() {
        synchronized (store) { return List.copyOf(store.passwordResets); }
    }

    public int userCount() {
        synchronized (store) { return store.usersByUuid.size(); }
    }

    public int deviceCount() {
        synchronized (store) { return store.devices.size(); }
    }

    // ----- Dispatch -----

    private void handle(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            String path = rawPath.replaceFirst("^/+", "").replaceFirst("/+$", "")
                    .replaceFirst("^(tech-controller|callblocker-controller)/", "");
            Route route = routes.get(path);
            if (route == null) {
                throw new HttpError(404, 404, "No such endpoint.", rawPath, "NotFoundException");
            }
            if (!route.method().equals(exchange.getRequestMethod())) {
                throw new HttpError(405, 405, "Method not allowed.", rawPath, "MethodNotAllowedException");
            }
            Call call = new Call(exchange, rawPath, exchange.getRequestBody().readAllBytes());
            synchronized (store) {
                reply = route.handler().handle(call);
            }
        } catch (HttpError e) {
            reply = e.reply;
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | NumberFormatException e) {
            reply = new HttpError(400, 400, "Malformed request: " + e.getMessage(), rawPath,
                    "BadRequestException").reply;
        } catch (RuntimeException e) {
            reply = new HttpError(500, 500, "Internal server error.", rawPath,
                    e.getClass().getSimpleName()).reply;
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + reply.status());
        }
        if (reply.body() == null) {
            exchange.sendResponseHeaders(reply.status(), -1);
        } else {
            byte[] bytes = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // ----- AuthApi -----

    private Reply registerAnonymous(Call c) {
        requireApiKey(c);
        requireDevice(c, json(c), 5);
        return authenticated(store.newUser("ANONYMOUS", "", null));
    }

    private Reply loginAnonymous(Call c) {
        requireApiKey(c);
        JsonObject body = json(c);
        requireDevice(c, body, 6);
        ServerStore.User user = store.usersByUuid.get(str(body, "userUUID"));
        if (user == null) throw new HttpError(401, 19, "User not found.", c.path(), "UserNotFoundException");
        return authenticated(user);
    }

    private Reply registerFree(Call c) {
        requireApiKey(c);
        JsonObject body = json(c);
        requireDevice(c, body, 5);
        String email = email(body);
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw new HttpError(400, 5, "Username and password are required.", c.path(), "UserRegistrationException");
        }
        if (store.usersByEmail.containsKey(email)) {
            throw new HttpError(409, 27, "User already exists.", c.path(), "UserAlreadyExistsException");
        }
        return authenticated(store.newUser("FREE", email, password));
    }

    private Reply registerSocial(Call c) {
        requireApiKey(c);
        JsonObject body = json(c);
        requireDevice(c, body, 5);
        String provider = str(body, "tokenProvider").toUpperCase(Locale.ROOT);
        if (!provider.equals("FACEBOOK") && !provider.equals("GOOGLE")) {
            throw new HttpError(400, 5, "Unknown token provider.", c.path(), "UserRegistrationException");
        }
        return social(provider, str(body, "token"), email(body), 5);
    }

    private Reply login(Call c) {
        requireApiKey(c);
        JsonObject body = json(c);
        requireDevice(c, body, 6);
        ServerStore.User user = store.usersByEmail.get(email(body));
        if (user == null) throw new HttpError(401, 19, "User not found.", c.path(), "UserNotFoundException");
        if (!str(body, "password").equals(user.password)) {
            throw new HttpError(401, 6, "Wrong username or password.", c.path(), "UserLoginException");
        }
        return authenticated(user);
    }

    private Reply loginSocial(Call c, String provider) {
        requireApiKey(c);
        JsonObject body = json(c);
        requireDevice(c, body, 6);
        return social(provider, str(body, "token"), email(body), 6);
    }

    /** Finds or creates the account of a social token; an empty token is refused with path = provider. */
    private Reply social(String provider, String token, String email, int errorCode) {
        if (token.isEmpty()) {
            throw new HttpError(401, errorCode, "Invalid " + provider + " token.", provider, "SocialLoginException");
        }
        ServerStore.User user = store.usersBySocial.get(provider + ":" + token);
        if (user == null) {
            user = store.newUser("FREE", email, null);
            store.usersBySocial.put(provider + ":" + token, user);
        }
        return authenticated(user);
    }

    private Reply refreshToken(Call c) {
        ServerStore.User user = store.refreshTokens.remove(str(json(c), "refreshToken"));
        if (user == null) throw new HttpError(401, 401, "Unknown refresh token.", c.path(), "InvalidTokenException");
        return new Reply(200, tokens(store.issueTokens(user)));
    }

    private Reply resetPassword(Call c) {
        requireApiKey(c);
        JsonObject body = json(c);
        String email = email(body);
        if (!store.usersByEmail.containsKey(email)) {
            throw new HttpError(404, 39, "Unknown user.", c.path(), "PasswordResetUnknownUserException");
        }
        store.passwordResets.add(new ServerStore.PasswordReset(email, str(body, "lang")));
        return new Reply(200, null);
    }

    private Reply registerDevice(Call c) {
        String apiKey = requireApiKey(c);
        JsonObject body = json(c);
        if (!body.has("deviceType") || !body.has("name")
                || body.get("deviceType").isJsonNull() || body.get("name").isJsonNull()) {
            throw new HttpError(400, 5, "deviceType and name are required.", c.path(), "DeviceRegistrationException");
        }
        ServerStore.Device device = new ServerStore.Device(UUID.randomUUID().toString(),
                str(body, "deviceType"), str(body, "name"), apiKey);
        store.devices.put(device.uuid(), device);
        Map<String, Object> platform = new LinkedHashMap<>();
        platform.put("apiKey", apiKey);
        platform.put("name", "Android");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("deviceType", device.deviceType());
        out.put("name", device.name());
        out.put("platformResponseDTO", platform);
        out.put("uuid", device.uuid());
        return new Reply(200, out);
    }

    // ----- NumbersApi -----

    private Reply authorizeUser(Call c) {
        ServerStore.User user = store.accessTokens.get(str(json(c), "token"));
        if (user == null) throw new HttpError(401, 401, "Unknown token.", c.path(), "InvalidTokenException");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", user.id);
        out.put("login", user.email.isEmpty() ? user.uuid : user.email);
        out.put("uuid", user.uuid);
        return new Reply(200, out);
    }

    private Reply searchNumber(Call c) {
        requireUser(c);
        Map<String, String> q = query(c);
        String dialingCode = q.getOrDefault("dialingCode", "").replaceFirst("^\\+", "");
        String number = q.getOrDefault("number", "");
        if (!dialingCode.matches("\\d{1,4}") || !number.matches("\\d{1,17}")) {
            throw new HttpError(400, 400, "Invalid number.", c.path(), "InvalidNumberException");
        }
        List<ServerStore.Report> found = store.reportsFor(dialingCode, number);
        if (found.isEmpty()) throw new HttpError(404, 404, "Number not found.", c.path(), "NumberNotFoundException");
        ServerStore.Report first = found.get(0);
        ServerStore.Report last = found.get(found.size() - 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("countOfIdentities", 0);
        out.put("country", COUNTRIES.getOrDefault(dialingCode, ""));
        out.put("createdAt", first.createdAt());
        out.put("dialingCode", Integer.parseInt(dialingCode));
        if ("true".equalsIgnoreCase(q.get("includeFeedbacks"))) {
            List<Map<String, Object>> feedbacks = new ArrayList<>();
            for (ServerStore.Report r : found) {
                if (r.comment() == null || r.comment().isBlank()) continue;
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("comment", r.comment());
                f.put("company", r.company());
                f.put("createdAt", r.createdAt());
                f.put("uuid", r.tempId());
                f.put("localeISO", r.localeISO());
                f.put("type", r.feedbackType());
                f.put("userName", r.userName());
                feedbacks.add(f);
            }
            out.put("feedbacks", feedbacks);
        }
        out.put("id", "+" + ServerStore.numberKey("+" + dialingCode + number));
        out.put("number", number);
        out.put("rating", 0);
        out.put("reports", found.size());
        out.put("source", 0);
        out.put("type", dominantType(found));
        out.put("updatedAt", last.createdAt());
        return new Reply(200, out);
    }

    /** The most reported type code; a tie goes to the type reported last. */
    private static int dominantType(List<ServerStore.Report> reports) {
        int[] counts = new int[8];
        for (ServerStore.Report r : reports) counts[r.type()]++;
        int best = reports.get(0).type();
        for (ServerStore.Report r : reports) if (counts[r.type()] >= counts[best]) best = r.type();
        return best;
    }

    private Reply reportNumbers(Call c) {
        ServerStore.User user = requireUser(c);
        JsonElement numbers = json(c).get("numbers");
        if (numbers == null || !numbers.isJsonArray()) {
            throw new HttpError(400, 400, "numbers is required.", c.path(), "BadRequestException");
        }
        List<ServerStore.Report> reports = new ArrayList<>();
        for (JsonElement e : numbers.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            String number = str(r, "number");
            int type = typeCode(str(r, "type"));
            if (ServerStore.numberKey(number).isEmpty() || type == 0) {
                throw new HttpError(400, 400, "Invalid report.", c.path(), "BadRequestException");
            }
            JsonObject f = r.has("feedback") && r.get("feedback").isJsonObject()
                    ? r.getAsJsonObject("feedback") : new JsonObject();
            reports.add(new ServerStore.Report(user.uuid, number, str(r, "numberHash"), type,
                    str(r, "type"), str(r, "platform"), str(r, "tempId"),
                    num(f, "type").intValue(), str(f, "comment"),
                    nullableStr(f, "company"), str(f, "localeISO"), nullableStr(f, "userName"),
                    ServerStore.now()));
        }
        store.reports.addAll(reports);
        return new Reply(200, null);
    }

    /** NumberType name (any case) or code "1".."6"; 0 when unknown. */
    private static int typeCode(String type) {
        int i = ServerStore.NUMBER_TYPES.indexOf(type.toUpperCase(Locale.ROOT));
        if (i >= 0) return i + 1;
        return type.matches("[1-6]") ? Integer.parseInt(type) : 0;
    }

    private Reply countSummary(Call c) {
        requireUser(c);
        Map<String, List<ServerStore.Report>> byNumber = new LinkedHashMap<>();
        for (ServerStore.Report r : store.reports) {
            byNumber.computeIfAbsent(ServerStore.numberKey(r.number()), k -> new ArrayList<>()).add(r);
        }
        int[] perType = new int[8];
        for (List<ServerStore.Report> group : byNumber.values()) perType[dominantType(group)]++;
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(count("numbersTotal", "Numbers in database", byNumber.size()));
        out.add(count("reportsTotal", "Reports", store.reports.size()));
        for (int i = 0; i < ServerStore.NUMBER_TYPES.size(); i++) {
            String name = ServerStore.NUMBER_TYPES.get(i);
            out.add(count("numbers" + name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT),
                    name + " numbers", perType[i + 1]));
        }
        return new Reply(200, out);
    }

    private static Map<String, Object> count(String id, String name, int value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("value", value);
        return m;
    }

    /** Merges the uploaded entries into the user's list and answers with the whole list. */
    private Reply blacklist(Call c) throws IOException {
        ServerStore.User user = requireUser(c);
        Part file = null;
        for (Part p : multipart(c)) {
            if (p.name().equals("blacklistZip") || (file == null && p.fileName() != null)) file = p;
        }
        if (file == null) throw new HttpError(400, 400, "blacklistZip is required.", c.path(), "BadRequestException");
        JsonObject upload = JsonParser.parseString(blacklistJson(file.data(), c.path())).getAsJsonObject();
        JsonArray numbers = upload.has("blacklistNumbers") && upload.get("blacklistNumbers").isJsonArray()
                ? upload.getAsJsonArray("blacklistNumbers") : new JsonArray();
        Map<String, ServerStore.BlacklistEntry> entries =
                store.blacklists.computeIfAbsent(user.uuid, k -> new LinkedHashMap<>());
        for (JsonElement e : numbers) {
            JsonObject o = e.getAsJsonObject();
            ServerStore.BlacklistEntry entry = new ServerStore.BlacklistEntry(
                    num(o, "addedAt").longValue(), str(o, "comment"), str(o, "company"),
                    str(o, "countryCode"), o.has("deleted") && o.get("deleted").getAsBoolean(),
                    num(o, "dialingCode").intValue(), num(o, "number").longValue(),
                    num(o, "numberType").intValue());
            String key = entry.dialingCode() + ":" + entry.number();
            ServerStore.BlacklistEntry old = entries.get(key);
            if (old == null || entry.addedAt() >= old.addedAt()) entries.put(key, entry);
        }
        store.blacklistUploads.add(new ServerStore.BlacklistUpload(user.uuid, file.fileName(), file.data()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServerStore.BlacklistEntry b : entries.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("addedAt", b.addedAt());
            m.put("comment", b.comment());
            m.put("company", b.company());
            m.put("countryCode", b.countryCode());
            m.put("deleted", b.deleted());
            m.put("dialingCode", b.dialingCode());
            m.put("number", b.number());
            m.put("numberType", b.numberType());
            list.add(m);
        }
        return new Reply(200, Map.of("blacklistNumbers", list));
    }

    /** The JSON inside the uploaded zip (its first *.json entry, else its first entry), or plain JSON. */
    private static String blacklistJson(byte[] data, String path) throws IOException {
        if (data.length < 2 || data[0] != 'P' || data[1] != 'K') return new String(data, StandardCharsets.UTF_8);
        byte[] first = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] bytes = zip.readAllBytes();
                if (e.getName().endsWith(".json")) return new String(bytes, StandardCharsets.UTF_8);
                if (first == null) first = bytes;
            }
        }
        if (first == null) throw new HttpError(400, 400, "Empty blacklist zip.", path, "BadRequestException");
        return new String(first, StandardCharsets.UTF_8);
    }

    private Reply logFeedback(Call c) {
        ServerStore.User user = requireUser(c);
        Map<String, String> parts = new LinkedHashMap<>();
        String zipName = null;
        byte[] zip = null;
        for (Part p : multipart(c)) {
            if (p.fileName() == null) {
                parts.put(p.name(), new String(p.data(), StandardCharsets.UTF_8));
            } else {
                zipName = p.fileName();
                zip = p.data();
            }
        }
        store.feedback.add(new ServerStore.LogFeedback(user.uuid, c.header("User-Agent"), parts, zipName, zip));
        return new Reply(200, null);
    }

    // ----- Helpers -----

    private Reply authenticated(ServerStore.User user) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("count", 0);
        purchase.put("list", List.of());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountState", user.accountState);
        out.put("appUserUUID", user.uuid);
        out.put("email", user.email);
        out.put("groupUUID", user.groupUuid);
        out.put("purchase", purchase);
        out.put("token", tokens(store.issueTokens(user)));
        return new Reply(200, out);
    }

    private static Map<String, Object> tokens(ServerStore.Tokens tokens) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accessToken", tokens.accessToken());
        out.put("refreshToken", tokens.refreshToken());
        out.put("scope", "user");
        out.put("tokenType", "Bearer");
        return out;
    }

    private static String requireApiKey(Call c) {
        String key = c.header("X-API-Key");
        if (key == null || key.isBlank()) {
            throw new HttpError(401, 401, "Missing X-API-Key.", c.path(), "InvalidApiKeyException");
        }
        return key;
    }

    private static void requireDevice(Call c, JsonObject body, int errorCode) {
        if (str(body, "deviceUUID").isEmpty()) {
            throw new HttpError(400, errorCode, "deviceUUID is required.", c.path(), "BadRequestException");
        }
    }

    /** The user of the "Authorization: Bearer <access token>" header, else 401. */
    private ServerStore.User requireUser(Call c) {
        String auth = c.header("Authorization");
        ServerStore.User user = null;
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            user = store.accessTokens.get(auth.substring(7).trim());
        }
        if (user == null) throw new HttpError(401, 401, "Unauthorized.", c.path(), "InvalidTokenException");
        return user;
    }

    private static JsonObject json(Call c) {
        JsonElement e = JsonParser.parseString(new String(c.body(), StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new HttpError(400, 400, "JSON object expected.", c.path(), "BadRequestException");
        return e.getAsJsonObject();
    }

    /** The "username" field, trimmed and lower-cased (e-mail addresses match regardless of case). */
    private static String email(JsonObject body) {
        return str(body, "username").trim().toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String name) {
        String s = nullableStr(o, name);
        return s == null ? "" : s;
    }

    private static String nullableStr(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Number num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsNumber();
    }

    private static Map<String, String> query(Call c) {
        Map<String, String> out = new HashMap<>();
        String raw = c.exchange().getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static final Pattern DISPOSITION_PARAM =
            Pattern.compile("(?i)(?:^|;)\\s*(name|filename)=(?:\"([^\"]*)\"|([^;]*))");

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(Call c) {
        String type = c.header("Content-Type");
        String boundary = null;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            for (String param : type.split(";")) {
                param = param.trim();
                if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = param.substring(9).replaceAll("^\"|\"$", "");
                }
            }
        }
        if (boundary == null) throw new HttpError(400, 400, "multipart body expected.", c.path(), "BadRequestException");
        byte[] body = c.body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') return parts;
            int headersStart = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart - 2);
            int dataEnd = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (headersStart < 2 || dataEnd < 0) break;
            String name = null;
            String fileName = null;
            for (String line : new String(body, headersStart, Math.max(0, headersEnd - headersStart),
                    StandardCharsets.UTF_8).split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
                Matcher m = DISPOSITION_PARAM.matcher(line.substring(line.indexOf(':') + 1));
                while (m.find()) {
                    String value = m.group(2) != null ? m.group(2) : m.group(3).trim();
                    if (m.group(1).equalsIgnoreCase("name")) name = value;
                    else fileName = value;
                }
            }
            parts.add(new Part(name == null ? "" : name, fileName, Arrays.copyOfRange(body, headersEnd + 4, dataEnd)));
            pos = dataEnd + 2;
        }
        throw new HttpError(400, 400, "Malformed multipart body.", c.path(), "BadRequestException");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
