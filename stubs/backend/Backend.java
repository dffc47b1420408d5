/*
 * Stand-in for the taxi back end, which can't be had here: a small HTTP server on 127.0.0.1 that serves
 * the calls the app makes (v3 API under apiv3/ with its token endpoint, and two apiV2 calls), keeps its
 * state in memory and answers from what it was sent and what it stored. This file: server, routing,
 * tokens, users, payment cards, the v2 calls and the test hooks. Rides.java: addresses, vehicles, prices,
 * bookings, receipts, survey. Data.java: the data it ships with.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {
    private Backend() {
    }

    static final String TEXT = "text/plain; charset=utf-8";
    static final String JSON = "application/json; charset=utf-8";
    static final int EXPIRES_IN = 3600;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(LocalDateTime.class,
                    (JsonSerializer<LocalDateTime>) (v, t, c) -> new JsonPrimitive(v.withNano(0).toString()))
            .create();
    static final SecureRandom RANDOM = new SecureRandom();

    record Reply(int code, String type, String body) {
    }

    static final class User {
        String pid, uniqueIdentifier, userName, password, firstName, surname, secondaryEmail, pushToken, taxaNu;
        String language = "DA", role = "ANONYMOUS", pendingCode, pendingPhone;
        Integer phoneCountry, homeAddressId, businessAddressId;
        Long phoneNumber;
        Boolean receiptOnEmail, marketingPermission;
        int termsVersion, cardSeq;
        boolean disabled, blocked, loyalty;
        Integer loyaltyCardId;
        LocalDateTime created = LocalDateTime.now(), modified, loyaltySince;
        final List<Map<String, Object>> cards = new ArrayList<>();
        final Map<String, String[]> pendingCards = new HashMap<>();
        final Map<String, Integer> orders = new HashMap<>();
        final List<Map<String, Object>> loyaltyRides = new ArrayList<>();
    }

    record Token(String pid, String access, String refresh, long expiresAt) {
    }

    static HttpServer server;
    static String base;
    static long stepMillis;
    static int seq;
    static Map<String, User> users;
    static Map<String, Token> accessTokens, refreshTokens;
    static Map<String, String[]> businessAccounts;
    static List<String[]> outbox;

    /** Starts a fresh stand-in on a free localhost port; bookings move on a step every 15 s. */
    public static String start() {
        return start(15_000);
    }

    /**
     * Starts a fresh stand-in and returns its root URL ("http://127.0.0.1:PORT/"; the v3 API is under
     * "apiv3/", the v2 calls under "apiV2/"). stepMillis 0: bookings move on only through advance().
     */
    public static synchronized String start(long stepMillis) {
        stop();
        Backend.stepMillis = stepMillis;
        seq = 1000;
        users = new HashMap<>();
        accessTokens = new HashMap<>();
        refreshTokens = new HashMap<>();
        businessAccounts = new HashMap<>();
        outbox = new ArrayList<>();
        Rides.reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", Backend::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Stops outside the lock: stopping waits for a request in progress, whose handler takes the lock. */
    public static void stop() {
        HttpServer running;
        synchronized (Backend.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /** Test hook: moves a booking on to its next status; false when it can't move (no free car, ended). */
    public static synchronized boolean advance(int jobId) {
        Rides.Booking b = Rides.bookings.get(jobId);
        return b != null && Rides.next(b);
    }

    /** Test hook: the messages sent to the driver of a booking, oldest first. */
    public static synchronized List<String> messagesFor(int jobId) {
        Rides.Booking b = Rides.bookings.get(jobId);
        return b == null ? List.of() : new ArrayList<>(b.messages);
    }

    /** Test hook: moves a booking's dates (created, pickup, end) the given number of days back. */
    public static synchronized void backdate(int jobId, int days) {
        Rides.Booking b = Rides.bookings.get(jobId);
        b.created = b.created.minusDays(days);
        if (b.pickupDtm != null) b.pickupDtm = b.pickupDtm.minusDays(days);
        if (b.end != null) b.end = b.end.minusDays(days);
    }

    /** Test hook: the last SMS or mail the stand-in "sent" to a phone ("+45 12345678") or mail address. */
    public static synchronized String lastMessageTo(String to) {
        String found = null;
        for (String[] m : outbox) if (m[0].equalsIgnoreCase(to)) found = m[1];
        return found;
    }

    /** Test hook: the push token the device of the user (by user name) registered last, or null. */
    public static synchronized String pushTokenOf(String userName) {
        for (User u : users.values()) if (userName.equalsIgnoreCase(u.userName)) return u.pushToken;
        return null;
    }

    /** Test hook: blocks a user; their token calls then answer 423. */
    public static synchronized void block(String pid) {
        users.get(pid).blocked = true;
    }

    /** Test hook: a voucher code that prebookVoucher accepts until it expires. */
    public static synchronized void addVoucher(String code, double discount, boolean percent, LocalDateTime expires) {
        Rides.vouchers.put(code.toLowerCase(), new Rides.Voucher(++seq, code, discount, percent, expires));
    }

    /** Test hook: a linked business account that taxaNuLogin accepts. */
    public static synchronized void addBusinessAccount(String userName, String password, String company, String... accounts) {
        String[] row = new String[accounts.length + 2];
        row[0] = password;
        row[1] = company;
        System.arraycopy(accounts, 0, row, 2, accounts.length);
        businessAccounts.put(userName.toLowerCase(), row);
    }

    /** Hook for the card-payment stand-in or a test: the card entered for a payment registration. */
    public static synchronized void cardEntered(String transactionId, String issuer, String last4Digit) {
        for (User u : users.values())
            if (u.pendingCards.containsKey(transactionId)) u.pendingCards.put(transactionId, new String[]{issuer, last4Digit});
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (Backend.class) {
                r = route(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (RuntimeException e) {
            r = err(400, "Bad request: " + e);
        }
        byte[] out = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Reply route(String verb, URI uri, String auth, String body) {
        List<String> seg = new ArrayList<>();
        for (String s : uri.getRawPath().split("/")) if (!s.isEmpty()) seg.add(decode(s));
        Map<String, String> q = form(uri.getRawQuery());
        if (seg.size() == 2 && seg.get(0).equals("apiV2") && verb.equals("POST")) return V2.call(seg.get(1), body);
        if (seg.size() < 2 || !seg.get(0).equals("apiv3")) return err(404, "Not found");
        seg = seg.subList(1, seg.size());
        if (seg.size() == 1 && seg.get(0).equals("token") && verb.equals("POST")) return token(form(body));
        Token t = auth == null ? null : accessTokens.get(auth.substring(auth.lastIndexOf(' ') + 1));
        if (t == null || t.expiresAt() < System.currentTimeMillis()) return err(401, "Unknown or expired token");
        User u = users.get(t.pid());
        if (u.blocked) return err(423, "User is blocked");
        JsonObject o = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        Reply r = user(u, verb + " " + seg.get(0), seg, o);
        return r != null ? r : Rides.call(u, verb + " " + seg.get(0), seg, q, o);
    }

    // ---- token: form-encoded POST apiv3/token

    static Reply token(Map<String, String> f) {
        if (blank(f.get("client_id")) || blank(f.get("client_secret"))) return tokenError(400, "invalid_client", "Unknown client");
        String grant = f.getOrDefault("grant_type", f.containsKey("refresh_token") ? "refresh_token" : "password");
        User u;
        if (grant.equals("refresh_token")) {
            Token old = refreshTokens.remove(String.valueOf(f.get("refresh_token")));
            if (old == null) return tokenError(400, "invalid_grant", "The refresh token is invalid");
            accessTokens.remove(old.access());
            u = users.get(old.pid());
        } else if (blank(f.get("username"))) {
            u = deviceUser(f.get("uniqueIdentifier"));
            if (f.get("language") != null) u.language = f.get("language").toUpperCase();
        } else {
            u = byMail(f.get("username"));
            if (u == null || !String.valueOf(f.get("password")).equals(u.password))
                return tokenError(400, "invalid_grant", "The user name or password is incorrect");
        }
        if (u.disabled) return tokenError(400, "invalid_grant", "The account is disabled");
        if (u.blocked) return tokenError(423, "user_blocked", "The account is blocked");
        Token t = new Token(u.pid, id(), id(), System.currentTimeMillis() + EXPIRES_IN * 1000L);
        accessTokens.put(t.access(), t);
        refreshTokens.put(t.refresh(), t);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return json(map("access_token", t.access(), "token_type", "bearer", "expires_in", EXPIRES_IN,
                "refresh_token", t.refresh(), "role", u.role,
                ".issued", now.format(DateTimeFormatter.RFC_1123_DATE_TIME),
                ".expires", now.plusSeconds(EXPIRES_IN).format(DateTimeFormatter.RFC_1123_DATE_TIME)));
    }

    static Reply tokenError(int code, String error, String description) {
        return new Reply(code, JSON, GSON.toJson(map("error", error, "error_description", description)));
    }

    /** The profile of a device that has no password yet, made on first use. */
    static User deviceUser(String uniqueIdentifier) {
        for (User u : users.values())
            if (!u.disabled && u.password == null && uniqueIdentifier != null && uniqueIdentifier.equals(u.uniqueIdentifier))
                return u;
        User u = new User();
        u.pid = String.valueOf(++seq);
        u.uniqueIdentifier = uniqueIdentifier;
        users.put(u.pid, u);
        return u;
    }

    static User byMail(String mail) {
        for (User u : users.values()) if (!u.disabled && mail != null && mail.equalsIgnoreCase(u.userName)) return u;
        return null;
    }

    // ---- users, payment cards

    static Reply user(User u, String key, List<String> seg, JsonObject o) {
        String arg = seg.size() > 1 ? seg.get(1) : null;
        switch (key) {
            case "GET commonUserSettings": return json(Rides.settings());
            case "POST userProfile": return signUp(u, o);
            case "GET userProfile": return json(profile(u));
            case "PUT userProfile": {
                if (s(o, "firstName") != null) u.firstName = s(o, "firstName");
                if (s(o, "surName") != null) u.surname = s(o, "surName");
                if (s(o, "secondaryMail") != null) u.secondaryEmail = s(o, "secondaryMail");
                if (s(o, "languageCode") != null) u.language = s(o, "languageCode").toUpperCase();
                if (o.has("receiptOnEmail")) u.receiptOnEmail = o.get("receiptOnEmail").getAsBoolean();
                if (o.has("marketingPermission")) u.marketingPermission = o.get("marketingPermission").getAsBoolean();
                if (o.has("termsVersion")) u.termsVersion = o.get("termsVersion").getAsInt();
                Integer home = i(o, "homeAddressId"), work = i(o, "businessAddressId");
                if (home != null && home != 0 && Rides.address(home) == null || work != null && work != 0 && Rides.address(work) == null)
                    return err(400, "Unknown address");
                if (home != null) u.homeAddressId = home;
                if (work != null) u.businessAddressId = work;
                u.modified = LocalDateTime.now();
                return ok();
            }
            case "DELETE userProfile":
                u.disabled = true;
                accessTokens.values().removeIf(t -> t.pid().equals(u.pid));
                refreshTokens.values().removeIf(t -> t.pid().equals(u.pid));
                return ok();
            case "GET pidUserRole": return role(users.get(arg), null);
            case "GET mailUserRole": return role(byMail(arg), arg);
            case "POST setPassword": {
                if (s(o, "pid") != null && !s(o, "pid").equals(u.pid)) return err(403, "Not your profile");
                if (blank(s(o, "password"))) return err(400, "A password is required");
                String mail = s(o, "userName");
                if (u.userName == null && blank(mail)) return err(400, "An e-mail address is required");
                if (u.userName == null && byMail(mail) != null) return err(400, "A user with this e-mail already exists");
                if (u.userName == null) u.userName = mail;
                u.password = s(o, "password");
                u.role = "CLOUD";
                u.modified = LocalDateTime.now();
                return ok();
            }
            case "POST resetPassword": {
                User r = s(o, "userName") != null ? byMail(s(o, "userName")) : users.get(s(o, "pid"));
                if (r == null || r.userName == null) return err(404, "Unknown user");
                r.password = id().substring(0, 8);
                outbox.add(new String[]{r.userName, "Your new password: " + r.password});
                return ok();
            }
            case "POST sendVerificationCode": {
                JsonObject p = o.getAsJsonObject("phone");
                String phone = "+" + p.get("countryCode").getAsInt() + " " + p.get("number").getAsLong();
                boolean resend = o.has("resendCode") && o.get("resendCode").getAsBoolean();
                if (!resend || !phone.equals(u.pendingPhone)) u.pendingCode = String.format("%04d", RANDOM.nextInt(10_000));
                u.pendingPhone = phone;
                outbox.add(new String[]{phone, "Your code: " + u.pendingCode});
                return ok();
            }
            case "POST validateVerificationCode": {
                String phone = "+" + o.get("countryCode").getAsInt() + " " + o.get("number").getAsLong();
                if (u.pendingCode == null || !u.pendingCode.equals(arg) || !phone.equals(u.pendingPhone))
                    return err(400, "Wrong verification code");
                u.phoneCountry = o.get("countryCode").getAsInt();
                u.phoneNumber = o.get("number").getAsLong();
                u.pendingCode = null;
                return json(map());
            }
            case "POST resendMailVerification": {
                User r = byMail(arg);
                if (r == null) return err(404, "Unknown e-mail address");
                outbox.add(new String[]{r.userName, "Please confirm your e-mail address " + r.userName});
                return ok();
            }
            case "POST registerForPushNotifications":
                if (blank(s(o, "deviceToken"))) return err(400, "A device token is required");
                u.pushToken = s(o, "deviceToken");
                return ok();
            case "GET loyaltyCard": return u.loyalty ? json(Rides.loyaltyCard(u)) : err(404, "No loyalty card");
            case "POST loyaltyProgram":
                u.loyalty = Boolean.parseBoolean(arg);
                if (u.loyalty && u.loyaltyCardId == null) {
                    u.loyaltyCardId = ++seq;
                    u.loyaltySince = LocalDateTime.now();
                }
                return ok();
            case "GET taxaNuProfile": {
                String[] acc = u.taxaNu == null ? null : businessAccounts.get(u.taxaNu);
                if (acc == null) return json(map("loggedIn", false));
                List<Object> accounts = new ArrayList<>();
                for (int n = 2; n < acc.length; n++)
                    accounts.add(map("accountId", n - 1, "accountNo", String.valueOf(n - 1), "accountName", acc[n],
                            "requiredReference", false, "defaultAccount", n == 2));
                return json(map("accounts", accounts, "userName", u.taxaNu, "displayName", u.taxaNu,
                        "companyName", acc[1], "loggedIn", true));
            }
            case "POST taxaNuLogin": {
                String[] acc = businessAccounts.get(String.valueOf(s(o, "username")).toLowerCase());
                if (acc == null || !acc[0].equals(s(o, "password"))) return err(400, "Wrong user name or password");
                u.taxaNu = s(o, "username").toLowerCase();
                return ok();
            }
            case "POST taxaNuLogout":
                u.taxaNu = null;
                return ok();
            case "GET paymentCards": return json(u.cards);
            case "POST paymentRegister": {
                String tx = id();
                u.pendingCards.put(tx, new String[2]);
                return json(map("responseStatusCode", 200, "transactionId", tx,
                        "redirectOk", base + "payment/ok?transactionId=" + tx,
                        "redirectCancel", base + "payment/cancel?transactionId=" + tx));
            }
            case "DELETE paymentCard":
                return u.cards.removeIf(c -> c.get("cardIndex").equals(Integer.valueOf(arg))) ? ok() : err(404, "Unknown card");
            case "GET nextPaymentOrderId": {
                String order = String.valueOf(++seq);
                u.orders.put(order, Integer.valueOf(arg));
                return json(order);
            }
            case "POST nextPayment": {
                if (blank(s(o, "mobilePayAppRedirectUri"))) return err(400, "A redirect URI is required");
                if (s(o, "fixPriceToken") != null && !Rides.prices.containsKey(s(o, "fixPriceToken")))
                    return err(400, "Unknown fixed price");
                String order = String.valueOf(++seq);
                u.orders.put(order, i(o, "paymentType"));
                return json(map("orderId", order, "paymentId", UUID.randomUUID().toString(),
                        "mobilePayAppRedirectUri", s(o, "mobilePayAppRedirectUri")));
            }
            default:
                break;
        }
        if (key.startsWith("PUT storeCard") && seg.size() == 2) {
            String tx = seg.get(0).substring("storeCard".length());
            String[] card = u.pendingCards.get(tx);
            if (card == null) return err(400, "Unknown payment registration");
            if (card[0] == null) return err(400, "No card was entered for this payment registration");
            u.pendingCards.remove(tx);
            u.cards.add(map("cardName", arg, "issuer", card[0], "last4Digit", card[1], "cardIndex", ++u.cardSeq));
            return json(map("responseStatusCode", 200, "transactionId", tx, "responseCode", "OK",
                    "responseSource", "stand-in", "responseText", "Card stored", "authorizationId", id().substring(0, 6),
                    "executionTimestamp", LocalDateTime.now().withNano(0).toString()));
        }
        return null;
    }

    static Reply signUp(User u, JsonObject o) {
        String mail = s(o, "userName");
        if (blank(mail) || blank(s(o, "password")) || blank(s(o, "firstName")))
            return err(400, "userName, password and firstName are required");
        if (byMail(mail) != null) return err(400, "A user with this e-mail already exists");
        User n = u.password == null && u.userName == null ? u : deviceUser(null);
        n.userName = mail;
        n.password = s(o, "password");
        n.firstName = s(o, "firstName");
        n.surname = s(o, "surName");
        if (s(o, "languageCode") != null) n.language = s(o, "languageCode").toUpperCase();
        if (o.has("phone") && o.get("phone").isJsonObject()) {
            n.phoneCountry = o.getAsJsonObject("phone").get("countryCode").getAsInt();
            n.phoneNumber = o.getAsJsonObject("phone").get("number").getAsLong();
        }
        n.role = "CLOUD";
        n.modified = LocalDateTime.now();
        return json(n.pid);
    }

    static Map<String, Object> profile(User u) {
        return map("pid", u.pid, "primaryEmail", u.userName == null ? "" : u.userName,
                "firstName", u.firstName == null ? "" : u.firstName, "created", u.created, "languageCode", u.language,
                "termsVersion", u.termsVersion, "userRole", u.role,
                "phone", u.phoneNumber == null ? null : map("countryCode", u.phoneCountry, "number", u.phoneNumber),
                "homeAddress", Rides.addressJson(Rides.address(u.homeAddressId), null),
                "businessAddress", Rides.addressJson(Rides.address(u.businessAddressId), null),
                "secondaryEmail", u.secondaryEmail, "surname", u.surname, "modified", u.modified,
                "receiptOnEmail", u.receiptOnEmail, "marketingPermission", u.marketingPermission);
    }

    static Reply role(User r, String mail) {
        if (r != null && r.blocked) return err(423, "User is blocked");
        if (r == null && mail == null) return err(404, "Unknown user");
        if (r == null) return json(map("role", "ANONYMOUS", "passwordSet", false));
        return json(map("userName", r.userName, "role", r.role, "pid", r.pid, "passwordSet", r.password != null));
    }

    // ---- the two v2 calls (Gson bodies, no token); errors come in the body as {error: {errorNo, ...}}

    static final class V2 {
        static Reply call(String name, String body) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            if (name.equals("createUserProfile")) {
                if (blank(s(o, "uniqueIdentifier")) || blank(s(o, "phoneNumber"))) return error(82004, "uniqueIdentifier and phoneNumber are required");
                User u = deviceUser(s(o, "uniqueIdentifier"));
                if (u.blocked) return new Reply(400, JSON, GSON.toJson(map("error", map("errorNo", 82018, "errorText", "User is blocked"))));
                u.phoneCountry = Integer.valueOf(s(o, "phoneNumberCountry"));
                u.phoneNumber = Long.valueOf(s(o, "phoneNumber"));
                if (s(o, "languageCode") != null) u.language = s(o, "languageCode").toUpperCase();
                if (i(o, "homeAddressId") != null && i(o, "homeAddressId") != 0) u.homeAddressId = i(o, "homeAddressId");
                if (i(o, "businessAddressId") != null && i(o, "businessAddressId") != 0) u.businessAddressId = i(o, "businessAddressId");
                if (u.role.equals("ANONYMOUS")) u.role = "LIMBO";
                return json(map("PID", u.pid));
            }
            if (name.equals("saveUserProfile")) {
                JsonObject p = o.getAsJsonObject("userProfile");
                User u = p == null ? null : users.get(s(p, "pid"));
                if (u == null || u.disabled || u.uniqueIdentifier != null && !u.uniqueIdentifier.equals(s(p, "uniqueIdentifier")))
                    return error(82004, "Unknown user profile");
                if (s(o, "primaryMail") != null && !s(o, "primaryMail").equalsIgnoreCase(u.userName)) {
                    if (byMail(s(o, "primaryMail")) != null) return error(82004, "A user with this e-mail already exists");
                    u.userName = s(o, "primaryMail");
                }
                if (s(o, "name") != null) u.firstName = s(o, "name");
                if (s(o, "secondaryMail") != null) u.secondaryEmail = s(o, "secondaryMail");
                if (s(o, "languageCode") != null) u.language = s(o, "languageCode").toUpperCase();
                if (o.has("receiptOnEmail") && !o.get("receiptOnEmail").isJsonNull()) u.receiptOnEmail = o.get("receiptOnEmail").getAsBoolean();
                if (i(o, "homeAddressID") != null && i(o, "homeAddressID") != 0) u.homeAddressId = i(o, "homeAddressID");
                if (i(o, "businessAddressID") != null && i(o, "businessAddressID") != 0) u.businessAddressId = i(o, "businessAddressID");
                u.modified = LocalDateTime.now();
                return json(map());
            }
            return err(404, "Not found");
        }

        static Reply error(int no, String text) {
            return json(map("error", map("errorNo", no, "errorText", text, "errorType", 1)));
        }
    }

    // ---- small helpers

    static Reply json(Object o) {
        return new Reply(200, JSON, GSON.toJson(o));
    }

    static Reply ok() {
        return new Reply(200, TEXT, "");
    }

    static Reply err(int code, String text) {
        return new Reply(code, TEXT, text);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) m.put((String) kv[n], kv[n + 1]);
        return m;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Percent-decoding of a path segment or form value; '+' is a space only in form bodies and queries. */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
