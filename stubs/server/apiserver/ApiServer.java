// Stand-in for the app's API server (sign-in and donation service), which is not rebuilt:
// a plain JDK HttpServer on loopback, in memory, for the tests and the start.
// Billing answers unpaid: only a test's own call (setVip / registerCard) may make an
// account paid or register a donation code.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    private static final String[][] PLANS = {
        {"月卡", "30元"}, {"季卡", "80元"}, {"半年卡", "150元"}, {"年卡", "280元"}};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class Account {
        int id;
        String username;
        String password;
        int isvip;
        long expiretime;
        int viptype;
        final LinkedHashSet<String> devices = new LinkedHashSet<>();
        final List<String[]> orders = new ArrayList<>(); // {orderno, name, price, time}, oldest first
        final List<String> finds = new ArrayList<>();
    }

    private static final class Reply {
        final int status;
        final String type;
        final String body;
        Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Integer> cards = new HashMap<>(); // "cardno\npassword" -> days
    private final Random random = new Random();
    private int nextId = 1;
    private long nextOrder = 1;

    private ApiServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static ApiServer start() throws IOException {
        HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService ex = Executors.newFixedThreadPool(4);
        ApiServer api = new ApiServer(hs, ex);
        hs.createContext("/", api::handle);
        hs.setExecutor(ex);
        hs.start();
        return api;
    }

    public String baseUrl() { return base; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test-only calls ----

    /** Marks the account paid with the given expiry (epoch seconds) and records a 月卡 order.
     *  An unknown username is created with an empty password (its first login sets the password). */
    public synchronized void setVip(String username, long expiretime) {
        Account a = byName.get(username);
        if (a == null) a = create(username, "");
        a.isvip = 1;
        a.viptype = 1;
        a.expiretime = expiretime;
        addOrder(a, PLANS[0][0], PLANS[0][1]);
    }

    public synchronized void registerCard(String cardno, String password, int days) {
        cards.put(cardno + "\n" + password, days);
    }

    public synchronized List<String> findVideoRequests(String username) {
        Account a = byName.get(username);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.finds);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            if (body.length > 0 && (ct == null || ct.toLowerCase().contains("x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String dev = ex.getRequestHeaders().getFirst("deviceid");
            if (dev != null && dev.isEmpty()) dev = null;
            r = route(ex.getRequestURI().getPath(), p, dev);
        } catch (RuntimeException e) {
            r = new Reply(500, "application/json", envelope(500, "server error", "null"));
        }
        byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
        ex.sendResponseHeaders(r.status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---- endpoints ----

    private synchronized Reply route(String path, Map<String, String> p, String dev) {
        switch (path) {
            case "/status.json":
                return new Reply(200, "text/plain", "OK");
            case "/service.html":
                return page("客服", "客服：如有问题请联系我们。");
            case "/agreement.html":
                return page("用户协议", "用户协议：使用本应用即表示同意本协议。");
            case "/api.php/v3.user/tokenlogin": {
                if (dev == null) return fail("设备无效");
                Account a = byDevice.get(dev);
                String data = a == null
                    ? "{\"isvip\":0,\"expiretime\":0,\"vipid\":0,\"viptype\":0,\"vipusername\":\"\""
                      + ",\"serviceurl\":" + q(base + "/service.html")
                      + ",\"agreementurl\":" + q(base + "/agreement.html") + "}"
                    : accountJson(a, true);
                return ok("登录成功", data);
            }
            case "/api.php/v3.vip/login": {
                String user = str(p, "username"), pass = str(p, "password");
                if (user.isEmpty() || pass.isEmpty()) return fail("账号或密码为空");
                Account a = byName.get(user);
                if (a == null) a = create(user, pass);
                else if (a.password.isEmpty()) a.password = pass;
                else if (!a.password.equals(pass)) return fail("密码错误");
                bind(a, dev);
                return ok("登录成功", accountJson(a, false));
            }
            case "/api.php/v3.vip/vipprices": {
                int vipid = num(p, "vipid");
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < PLANS.length; i++) {
                    if (i > 0) sb.append(',');
                    sb.append("{\"name\":").append(q(PLANS[i][0]))
                      .append(",\"priceshow\":").append(q(PLANS[i][1]))
                      .append(",\"qrcode\":").append(q(base + "/pay?plan=" + (i + 1) + "&vipid=" + vipid))
                      .append('}');
                }
                return ok("ok", sb.append(']').toString());
            }
            case "/api.php/v3.vip/cardcharge": {
                Integer days = cards.remove(str(p, "cardno") + "\n" + str(p, "password"));
                if (days == null) return fail("捐赠码无效");
                int vipid = num(p, "vipid");
                Account a = vipid > 0 ? byId.get(vipid) : null;
                String msg;
                if (a == null) {
                    String user;
                    do { user = "tv" + sixDigits(); } while (byName.containsKey(user));
                    a = create(user, sixDigits());
                    bind(a, dev);
                    msg = "捐赠成功，账号：" + a.username + " 密码：" + a.password + "，请牢记";
                } else {
                    msg = "捐赠成功，账号：" + a.username;
                }
                long now = now();
                a.isvip = 1;
                a.viptype = 1;
                a.expiretime = Math.max(now, a.expiretime) + days * 86400L;
                addOrder(a, days + "天", "捐赠码");
                return ok(msg, accountJson(a, false));
            }
            case "/api.php/v3.vip/changepassword": {
                Account a = byName.get(str(p, "username"));
                if (a == null) return fail("账号不存在");
                if (!a.password.equals(str(p, "oldpassword"))) return fail("密码错误");
                String np = str(p, "newpassword");
                if (np.length() < 6 || np.length() > 8) return fail("密码必须为6~8个字符");
                a.password = np;
                return ok("密码修改成功", "null");
            }
            case "/api.php/v3.vip/changeusername": {
                Account a = byName.get(str(p, "username"));
                if (a == null) return fail("账号不存在");
                if (!a.password.equals(str(p, "password"))) return fail("密码错误");
                String nu = str(p, "newusername");
                if (nu.isEmpty()) return fail("用户名为空");
                Account other = byName.get(nu);
                if (other != null && other != a) return fail("用户名已存在");
                byName.remove(a.username);
                a.username = nu;
                byName.put(nu, a);
                return ok("用户名修改成功", "null");
            }
            case "/api.php/v3.vip/findvideo": {
                Account a = byId.get(num(p, "vipid"));
                if (a == null || a.isvip != 1 || a.expiretime <= now()) return fail("请先捐赠");
                String name = str(p, "name");
                if (name.isEmpty()) return fail("片名为空");
                a.finds.add(String.join("|", name, str(p, "type"), str(p, "area"),
                        str(p, "year"), str(p, "director"), str(p, "actor")));
                return ok("求片成功，我们会尽快处理", "null");
            }
            case "/api.php/v3.vip/vipdevices": {
                Account a = byId.get(num(p, "vipid"));
                if (a == null) return fail("账号不存在");
                StringBuilder sb = new StringBuilder("[");
                for (String d : a.devices) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append(q(d));
                }
                return ok("ok", sb.append(']').toString());
            }
            case "/api.php/v3.vip/unbinddevices": {
                Account a = byId.get(num(p, "vipid"));
                if (a == null) return fail("账号不存在");
                for (String d : a.devices) {
                    if (byDevice.get(d) == a) byDevice.remove(d);
                }
                a.devices.clear();
                return ok("解绑成功", "null");
            }
            case "/api.php/v3.vip/orders": {
                Account a = byId.get(num(p, "vipid"));
                if (a == null) return fail("账号不存在");
                int limit = p.containsKey("limit") ? num(p, "limit") : Integer.MAX_VALUE;
                StringBuilder sb = new StringBuilder("[");
                int n = 0;
                for (int i = a.orders.size() - 1; i >= 0 && n < limit; i--, n++) {
                    String[] o = a.orders.get(i);
                    if (n > 0) sb.append(',');
                    sb.append("{\"orderno\":").append(q(o[0])).append(",\"name\":").append(q(o[1]))
                      .append(",\"price\":").append(q(o[2])).append(",\"time\":").append(q(o[3])).append('}');
                }
                return ok("ok", sb.append(']').toString());
            }
            default:
                return new Reply(404, "application/json", envelope(404, "not found", "null"));
        }
    }

    // ---- model helpers (called with the lock held) ----

    private Account create(String username, String password) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.password = password;
        byName.put(username, a);
        byId.put(a.id, a);
        return a;
    }

    private void bind(Account a, String dev) {
        if (dev == null) return;
        Account old = byDevice.put(dev, a);
        if (old != null && old != a) old.devices.remove(dev);
        a.devices.add(dev);
    }

    private void addOrder(Account a, String name, String price) {
        a.orders.add(new String[] {"NO" + nextOrder++, name, price, LocalDateTime.now().format(TIME)});
    }

    private String sixDigits() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static long now() { return System.currentTimeMillis() / 1000L; }

    private String accountJson(Account a, boolean agreement) {
        return "{\"isvip\":" + a.isvip + ",\"expiretime\":" + a.expiretime + ",\"vipid\":" + a.id
            + ",\"viptype\":" + a.viptype + ",\"vipusername\":" + q(a.username)
            + ",\"serviceurl\":" + q(base + "/service.html")
            + (agreement ? ",\"agreementurl\":" + q(base + "/agreement.html") : "") + "}";
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(str(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- JSON / page output ----

    private static Reply ok(String msg, String data) {
        return new Reply(200, "application/json", envelope(200, msg, data));
    }

    /** Refusals: HTTP 200 with code 400 in the JSON body. */
    private static Reply fail(String msg) {
        return new Reply(200, "application/json", envelope(400, msg, "null"));
    }

    private static Reply page(String title, String text) {
        return new Reply(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
            + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static String envelope(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + q(msg) + ",\"data\":" + data + "}";
    }

    static String q(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
