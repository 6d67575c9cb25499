// Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that serves
// every path of the app's Api enum under /api/ plus the web pages the app opens (version page, card gateway,
// LINE Pay, convenience-store picker, travel agency). State lives in memory, seeded from stubs/backend/data.json.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int DEFAULT_PORT = 18765;
    static final String DATA_FILE = "stubs/backend/data.json";
    /** Paths the app requests with GET; every other path is a POST. */
    private static final Set<String> GET_PATHS = new HashSet<>(Arrays.asList("logout", "getKeyword", "user",
            "pointList", "contactUsUserData", "faq", "promoteProduct", "cartList", "updateDeviceToken"));

    final String base;
    final JSONObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, String> sessions = new HashMap<>();          // serverKey -> memberNo
    final Map<String, String> verificationCodes = new HashMap<>(); // memberNo -> code
    final Map<String, JSONArray> carts = new HashMap<>();          // memberNo|cartType|deliveryCode -> lines
    final Map<String, String> linePayTransactions = new HashMap<>(); // transactionId -> orderNo
    final List<JSONObject> contactMessages = new ArrayList<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    volatile String version = "2.0.0";
    volatile String minimumAppVersion = "";
    volatile boolean paymentsApproved;
    int lastOrderId;

    private final AccountApi accounts = new AccountApi(this);
    private final ShopApi shop = new ShopApi(this);
    private final OrderApi orders = new OrderApi(this);
    private final MemberApi members = new MemberApi(this);
    private final Pages pages = new Pages(this);
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(int port) throws IOException {
        this.base = "http://127.0.0.1:" + port;
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        try {
            data = new JSONObject(text.replace("{base}", base));
            for (JSONObject m : list(data.getJSONArray("members"))) {
                m.put("passwordHash", sha256(m.getString("password")));
                m.remove("password");
            }
            for (JSONObject o : list(data.getJSONArray("orders"))) {
                shop.price(o);
                lastOrderId = Math.max(lastOrderId, o.getInt("orderID"));
            }
        } catch (JSONException e) {
            throw new IOException("Bad " + DATA_FILE, e);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        System.setProperty("java.awt.headless", "true");
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/api/", s::api);
        s.server.createContext("/", s.pages::handle);
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public static StubServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stub backend listening on " + s.base + "/  (API " + s.base + "/api/)");
    }

    // ---- test hooks ----

    public String getBaseUrl() {
        return base;
    }

    /** The code ForgetPassword last made for this member, or null. */
    public synchronized String getVerificationCode(String memberNo) {
        return verificationCodes.get(canonical(memberNo));
    }

    /** Every ContactUs message received, oldest first. */
    public synchronized List<JSONObject> getContactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** The device token UpdateDeviceToken recorded for a member ("device:" + deviceId when no one was logged in). */
    public synchronized String getDeviceToken(String memberNo) {
        return deviceTokens.get(canonical(memberNo));
    }

    /** The order as the stub holds it, or null. */
    public synchronized JSONObject getOrder(String orderNo) {
        try {
            return find(data.getJSONArray("orders"), "orderNo", orderNo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member's available points: normal plus special. */
    public synchronized int getPoints(String memberNo) {
        try {
            return points(member(memberNo));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String canonical(String memberNo) {
        try {
            JSONObject m = member(memberNo);
            return m == null ? memberNo : m.getString("memberNo");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The version the /version page shows. */
    public void setVersion(String version) {
        this.version = version;
    }

    /** Apps whose appVersion header is older than this get 409; "" turns the check off. */
    public void setMinimumAppVersion(String minimumAppVersion) {
        this.minimumAppVersion = minimumAppVersion;
    }

    /** The card gateway and LINE Pay answer unpaid until a test approves payments here. */
    public void setPaymentsApproved(boolean approved) {
        this.paymentsApproved = approved;
    }

    // ---- API dispatch ----

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        String body;
        try {
            Req r = new Req(ex, readBody(ex));
            if (!ex.getRequestMethod().equals(GET_PATHS.contains(path) ? "GET" : "POST")) {
                throw new ApiError(405, "Method not allowed");
            }
            String appVersion = r.header("appVersion");
            if (!minimumAppVersion.isEmpty() && !appVersion.isEmpty() && compareVersions(appVersion, minimumAppVersion) < 0) {
                throw new ApiError(409, "請更新至最新版本");
            }
            Object out;
            synchronized (this) {
                out = accounts.handle(path, r);
                if (out == null) out = shop.handle(path, r);
                if (out == null) out = orders.handle(path, r);
                if (out == null) out = members.handle(path, r);
            }
            if (out == null) throw new ApiError(404, "Unknown path " + path);
            body = out.toString();
        } catch (ApiError e) {
            status = e.status;
            body = "{\"Message\":" + JSONObject.quote(e.getMessage())
                    + (status == 409 ? ",\"DownloadURL\":" + JSONObject.quote(base + "/version") : "") + "}";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{\"Message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0, q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** One API request: its body parsed on demand and its session. */
    final class Req {
        final HttpExchange ex;
        final String raw;
        private JSONObject json;

        Req(HttpExchange ex, String raw) {
            this.ex = ex;
            this.raw = raw;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JSONObject json() throws JSONException {
            if (json == null) {
                String t = raw.trim();
                try {
                    json = t.isEmpty() ? new JSONObject() : new JSONObject(t);
                } catch (JSONException e) {
                    throw new ApiError(400, "無效的請求內容");
                }
            }
            return json;
        }

        /** A string field; "" when it is missing or null. */
        String str(String key) throws JSONException {
            return json().isNull(key) ? "" : json().optString(key, "");
        }

        /** The logged-in member, or null when the serverKey header is missing or unknown. */
        JSONObject member() throws JSONException {
            String memberNo = sessions.get(header("serverKey"));
            return memberNo == null ? null : StubServer.this.member(memberNo);
        }

        JSONObject needMember() throws JSONException {
            JSONObject m = member();
            if (m == null) throw new ApiError(401, "請重新登入");
            return m;
        }
    }

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    // ---- shared helpers ----

    JSONObject member(String memberNo) throws JSONException {
        JSONArray ms = data.getJSONArray("members");
        for (int i = 0; i < ms.length(); i++) {
            JSONObject m = ms.getJSONObject(i);
            if (m.getString("memberNo").equalsIgnoreCase(memberNo) || m.getString("userAccount").equalsIgnoreCase(memberNo)) {
                return m;
            }
        }
        return null;
    }

    JSONObject org(String orgID) throws JSONException {
        return find(data.getJSONArray("organizations"), "orgID", orgID);
    }

    JSONObject product(String productID) throws JSONException {
        return find(data.getJSONArray("products"), "productID", productID);
    }

    /** Available points of a member: normal plus special. */
    static int points(JSONObject m) throws JSONException {
        return m.getInt("normalPoints") + m.getInt("specialPoints");
    }

    static JSONObject find(JSONArray a, String key, String value) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (o.optString(key).equals(value)) return o;
        }
        return null;
    }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** Items [from, from+size) of a list as a JSONArray. */
    static JSONArray page(List<JSONObject> all, int from, int size) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(all.size(), from + size); i++) out.put(all.get(i));
        return out;
    }

    static List<JSONObject> reversed(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static int parseIntOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
