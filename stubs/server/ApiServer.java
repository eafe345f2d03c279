/*
 * Serves the app's API from memory. handle() merges the query string and then a form or multipart
 * body into one parameter map, and maps a "bearer" Authorization header to a user id through the
 * token map. It then calls answer() under the server's lock; answer() dispatches on the path and
 * reads or changes the JSON tables that reset() loads. Paths under /files/ skip all of that and
 * return bytes from the upload folder, falling back to a files folder beside the seed file. A
 * JSONObject answer with code "404" also sets HTTP 404, a String answer goes out as HTML, and any
 * exception becomes a 500 carrying the exception's text. The public synchronized methods after
 * reset() read or change the same state and share that lock with request handling.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's own HTTP API (the backend under /titaniumdioxideapi that the app reaches
 * through config.InterfaceUrl), which cannot be had. A small server on the JDK's HttpServer, bound
 * to 127.0.0.1, keeping its state in memory: loaded from seed.json (a seed string starting with "/"
 * is a path on this server), changed by the app's requests and by the test hooks at the end.
 * Answers are {code:"000"|other, message, data}; bearer token ("bearer"+token) says who calls.
 */
public class ApiServer {
    private static final String CONTEXT = "/titaniumdioxideapi";
    private static final String[] LISTING_FIELDS = {"supplyType", "title", "type", "remark", "shareTitle", "unit",
            "count", "brand", "model", "district", "videoUrl", "videoPic", "userName", "userPhone"};
    private static final List<String> LOGIN_NEEDED = Arrays.asList("/user/userInfo/get", "/mine/getCouponNotViewedList",
            "/mine/getIsOrderNotViewed", "/mine/getMemberFuseList", "/price/getDetail", "/supply/collect/mine", "/supply/collect",
            "/supply/add", "/supply/update", "/supply/complain/add", "/video/add", "/video/update");

    private final String seedPath;
    private HttpServer http;
    private Path filesDir;
    private JSONObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private boolean review;
    private int circleStatistics;

    private ApiServer(String seedPath) {
        this.seedPath = seedPath;
    }

    /** Starts on the given port (0 = a free one) with stubs/server/seed.json. */
    public static ApiServer start(int port) {
        return start(port, "stubs/server/seed.json");
    }

    public static ApiServer start(int port, String seedPath) {
        ApiServer s = new ApiServer(seedPath);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.filesDir = Files.createTempDirectory("apiserver-files");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext(CONTEXT, s::handle);
        s.http.start();
        s.reset();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
        try (java.util.stream.Stream<Path> files = Files.list(filesDir)) {
            for (Path f : files.collect(Collectors.toList())) Files.delete(f);
            Files.delete(filesDir);
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Path f = filesDir.resolve(name);
                if (!Files.isRegularFile(f)) f = Paths.get(seedPath).resolveSibling("files").resolve(name);
                if (Files.isRegularFile(f)) {
                    out = Files.readAllBytes(f);
                    type = URLConnection.guessContentTypeFromName(name);
                    if (type == null) type = "application/octet-stream";
                } else {
                    status = 404;
                    out = JSON.toJSONString(res("404", "文件不存在", null)).getBytes(UTF_8);
                }
            } else {
                Map<String, String> p = new HashMap<>();
                List<Object[]> files = new ArrayList<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, files);
                else form(new String(body, UTF_8), p);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Object a;
                synchronized (this) {
                    String uid = auth != null && auth.startsWith("bearer") ? tokens.get(auth.substring(6)) : null;
                    a = answer(path, p, files, uid);
                }
                if (a instanceof String) {
                    type = "text/html;charset=utf-8";
                    out = ((String) a).getBytes(UTF_8);
                } else {
                    if ("404".equals(((JSONObject) a).getString("code"))) status = 404;
                    out = JSON.toJSONString(a).getBytes(UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = JSON.toJSONString(res("500", String.valueOf(e), null)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object answer(String path, Map<String, String> p, List<Object[]> files, String uid) throws IOException {
        if (uid == null && LOGIN_NEEDED.contains(path)) return res("401", "请先登录", null);
        switch (path) {
            case "/config/system/get":
                return ok(db.get("system"));
            case "/config/system/get/memberShow":
                return ok(db.get("memberShow"));
            case "/version/get":
                return ok(db.get("version"));
            case "/user/login": {
                JSONObject u = first("users", r -> r.getString("phone").equals(p.get("phone")) && r.getString("password").equals(p.get("password")));
                if (u == null) return res("001", "手机号或密码错误", null);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.getString("userId"));
                return ok(new JSONObject().fluentPut("token", token).fluentPut("userId", u.getString("userId")));
            }
            case "/user/userInfo/get": {
                JSONObject u = first("users", eq("userId", uid)), d = new JSONObject();
                for (String k : new String[]{"userId", "name", "phone", "district", "companyName", "avatarUrl"}) d.put(k, u.get(k));
                return ok(d);
            }
            case "/mine/getCouponNotViewedList": {
                List<JSONObject> l = where("coupons", eq("userId", uid).and(r -> !r.getBooleanValue("viewed")));
                l.forEach(r -> r.put("viewed", true));
                return ok(page(l, p));
            }
            case "/mine/getIsOrderNotViewed": {
                List<JSONObject> l = where("orders", eq("userId", uid).and(r -> !r.getBooleanValue("viewed")));
                l.forEach(r -> r.put("viewed", true));
                return ok(!l.isEmpty());
            }
            case "/mine/getMemberFuseList":
                return ok(where("members", eq("userId", uid)));
            case "/circle/circleStatistics":
                circleStatistics++;
                return ok(null);
            case "/ad/getList":
                return ok(page(where("ads", match(p, "position")), p));
            case "/ann/getList":
                return ok(page(where("notices", match(p, "annPosition")), p));
            case "/futures/getList":
                return ok(page(rows("economic"), p));
            case "/price/getNewPriceList":
                return ok(newest(rows("offers"), "createTime"));
            case "/price/getDetail": {
                JSONObject o = first("offers", eq("id", p.get("priceId")));
                if (o == null) return res("001", "报价不存在", null);
                if (where("members", eq("userId", uid).and(r -> r.getIntValue("remainDays") > 0)).isEmpty())
                    return res("002", "开通会员后可查看报价详情", null);
                return ok(o.getString("shareUrl"));
            }
            case "/price/page": {
                JSONObject o = first("offers", eq("id", p.get("priceId")));
                if (o == null) return res("404", "报价不存在", null);
                return "<html><head><meta charset=\"utf-8\"><title>" + o.getString("title") + "</title></head><body><h3>"
                        + o.getString("title") + "</h3><p>" + o.getString("price") + o.getString("unit") + "</p></body></html>";
            }
            case "/supply/getNewSupplyList": {
                List<JSONObject> l = newest(where("listings", match(p, "supplyType").and(r -> r.getIntValue("status") == 1)), "createTime");
                return ok(l.subList(0, Math.min(5, l.size())));
            }
            case "/supply/getList": {
                List<JSONObject> l = where("listings", match(p, "supplyType", "status", "userId", "category")
                        .and(contains(p, "district")).and(contains(p, "title")));
                l.sort(Comparator.comparing((JSONObject r) -> !r.getBooleanValue("top")).thenComparing(r -> -r.getLongValue("updateTime")));
                return ok(page(l, p));
            }
            case "/supply/getDetail": {
                JSONObject r = first("listings", eq("id", p.get("supplyId")));
                return r == null ? res("001", "信息不存在", null) : ok(((JSONObject) r.clone()).fluentPut("collect", collection(uid, r) != null));
            }
            case "/supply/collect": {
                JSONObject r = first("listings", eq("id", p.get("supplyId")));
                if (r == null) return res("001", "信息不存在", null);
                JSONObject c = collection(uid, r);
                if (c == null) rows("collections").add(new JSONObject().fluentPut("userId", uid).fluentPut("supplyId", r.getString("id")));
                else rows("collections").remove(c);
                return res("000", c == null ? "收藏成功" : "已取消收藏", c == null);
            }
            case "/supply/collect/mine": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : where("collections", eq("userId", uid))) {
                    JSONObject r = first("listings", eq("id", c.getString("supplyId")).and(match(p, "supplyType")));
                    if (r != null) l.add(0, r);
                }
                return ok(page(l, p));
            }
            case "/supply/getUnit": {
                String units = db.getJSONObject("units").getString(p.get("module"));
                return units == null ? res("001", "没有该模块的单位", null) : ok(units);
            }
            case "/supply/getCategory":
                return ok(where("categories", match(p, "module")));
            case "/supply/add":
            case "/supply/update":
                return saveListing(path.endsWith("add"), p, uid);
            case "/supply/complain/add": {
                if (first("listings", eq("id", p.get("supplyId"))) == null) return res("001", "信息不存在", null);
                rows("complaints").add(new JSONObject().fluentPut("id", newId("complaints")).fluentPut("userId", uid)
                        .fluentPut("supplyId", p.get("supplyId")).fluentPut("reportType", p.get("reportType")).fluentPut("content", p.get("content"))
                        .fluentPut("createTime", now()));
                return res("000", "举报成功", null);
            }
            case "/card/getList":
                return ok(rows("cards").stream().map(this::card).collect(Collectors.toList()));
            case "/card/getRecommendList":
                return ok(where("cards", r -> r.getBooleanValue("recommend")).stream().map(this::card).collect(Collectors.toList()));
            case "/card/getDetail": {
                JSONObject c = first("cards", eq("userId", p.get("userId")));
                return c == null ? res("001", "名片不存在", null) : ok(card(c));
            }
            case "/video/getList":
                return ok(page(newest(rows("videos"), "createTime"), p));
            case "/video/add":
            case "/video/update":
                return saveVideo(path.endsWith("add"), p, uid);
            case "/upload":
                return upload(p, files);
            default:
                return res("404", "接口不存在: " + path, null);
        }
    }

    private JSONObject saveListing(boolean add, Map<String, String> p, String uid) {
        JSONObject r;
        if (add) {
            r = new JSONObject().fluentPut("id", newId("listings")).fluentPut("userId", uid).fluentPut("createTime", now());
            rows("listings").add(r);
        } else {
            r = first("listings", eq("id", p.get("supplyId")).and(eq("userId", uid)));
            if (r == null) return res("001", "信息不存在或不属于你", null);
        }
        for (String k : LISTING_FIELDS) if (p.containsKey(k)) r.put(k, p.get(k));
        r.put("pic", p.getOrDefault("pic", ""));
        if (p.containsKey("categoryId")) r.put("category", p.get("categoryId"));
        r.put("updateTime", now());
        r.put("status", review ? 0 : 1);
        complete(r);
        return res("000", add ? "发布成功" : "修改成功", review ? "32" : null);
    }

    private JSONObject saveVideo(boolean add, Map<String, String> p, String uid) {
        JSONObject v;
        if (add) {
            v = new JSONObject().fluentPut("id", newId("videos")).fluentPut("userId", uid).fluentPut("createTime", now());
            rows("videos").add(v);
        } else {
            v = first("videos", eq("id", p.get("videoId")).and(eq("userId", uid)));
            if (v == null) return res("001", "视频不存在或不属于你", null);
        }
        for (String k : new String[]{"videoAddress", "describe", "shareContent", "shareTitle"}) v.put(k, p.get(k));
        v.put("userName", first("users", eq("userId", uid)).getString("name"));
        return res("000", add ? "发布成功" : "修改成功", null);
    }

    private JSONObject upload(Map<String, String> p, List<Object[]> files) throws IOException {
        JSONArray urls = new JSONArray();
        for (Object[] f : files) {
            String original = (String) f[0];
            String name = "f" + (rows("uploads").size() + 1) + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
            Files.write(filesDir.resolve(name), (byte[]) f[1]);
            urls.add(baseUrl() + "/files/" + name);
            rows("uploads").add(new JSONObject().fluentPut("name", name).fluentPut("dir", p.get("dir")));
        }
        return new JSONObject().fluentPut("code", 1).fluentPut("message", "上传成功").fluentPut("url", new JSONObject().fluentPut("https", urls));
    }

    /** The caller's collection of a listing, or null. */
    private JSONObject collection(String uid, JSONObject listing) {
        return first("collections", eq("userId", uid).and(eq("supplyId", listing.getString("id"))));
    }

    private JSONObject card(JSONObject c) {
        JSONObject u = first("users", eq("userId", c.getString("userId"))), d = (JSONObject) c.clone();
        for (String k : new String[]{"name", "companyName", "avatarUrl", "userType", "phone", "district"}) d.put(k, u.get(k));
        return d;
    }

    /** Fills the fields a listing takes from its user and category, and the defaults of those left out. */
    private void complete(JSONObject r) {
        JSONObject u = first("users", eq("userId", r.getString("userId"))), c = first("categories", eq("dictCode", r.getString("category")));
        r.put("categoryDesc", c.getString("label"));
        r.put("avatarUrl", u.getString("avatarUrl"));
        r.putIfAbsent("userName", u.getString("name"));
        r.putIfAbsent("userPhone", u.getString("phone"));
        r.putIfAbsent("updateTime", r.get("createTime"));
        // The app stores one text as title, shareTitle and remark; a seed listing gives the title.
        r.putIfAbsent("remark", r.getString("title"));
        r.putIfAbsent("shareTitle", r.getString("title"));
        for (String k : new String[]{"pic", "videoUrl", "videoPic", "brand", "model"}) r.putIfAbsent(k, "");
    }

    // ---- state helpers ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<JSONObject> rows(String table) {
        return (List) db.getJSONArray(table);
    }

    private List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    private JSONObject first(String table, Predicate<JSONObject> test) {
        return rows(table).stream().filter(test).findFirst().orElse(null);
    }

    private static Predicate<JSONObject> eq(String key, String value) {
        return r -> String.valueOf(r.get(key)).equals(value);
    }

    /** Rows whose fields equal each given, non-empty parameter. */
    private static Predicate<JSONObject> match(Map<String, String> p, String... keys) {
        return r -> Arrays.stream(keys).allMatch(k -> p.get(k) == null || p.get(k).isEmpty() || p.get(k).equals(String.valueOf(r.get(k))));
    }

    private static Predicate<JSONObject> contains(Map<String, String> p, String key) {
        return r -> p.get(key) == null || String.valueOf(r.get(key)).contains(p.get(key));
    }

    private static List<JSONObject> newest(List<JSONObject> l, String key) {
        return l.stream().sorted(Comparator.comparing(r -> -r.getLongValue(key))).collect(Collectors.toList());
    }

    /** page/size paging, page 0-based; without them, everything with last=true. */
    private static JSONObject page(List<JSONObject> l, Map<String, String> p) {
        List<JSONObject> content = l;
        boolean last = true;
        String size = p.get("size");
        if (size != null) {
            long s = Long.parseLong(size), from = Long.parseLong(p.get("page")) * s;
            content = l.subList((int) Math.min(from, l.size()), (int) Math.min(from + s, l.size()));
            last = from + s >= l.size();
        }
        return new JSONObject().fluentPut("content", content).fluentPut("last", last);
    }

    private String newId(String table) {
        return String.valueOf(rows(table).stream().mapToInt(r -> Integer.parseInt(r.getString("id"))).max().orElse(0) + 1);
    }

    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static JSONObject ok(Object data) {
        return res("000", "成功", data);
    }

    private static JSONObject res(String code, String message, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    /** Strings of the seed that start with "/" (comma-separated parts too) become addresses on this server. */
    private Object prefix(Object v) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) e.setValue(prefix(e.getValue()));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) a.set(i, prefix(a.get(i)));
        } else if (v instanceof String && ((String) v).startsWith("/")) {
            return Arrays.stream(((String) v).split(",")).map(s -> s.startsWith("/") ? baseUrl() + s : s).collect(Collectors.joining(","));
        }
        return v;
    }

    // ---- request parsing ----

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: parts with a filename go to files as {filename, bytes}, the others to p. */
    private static void multipart(byte[] body, String contentType, Map<String, String> p, List<Object[]> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(UTF_8);
        int i = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (i >= 0) {
            int start = i + delim.length - 2;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.add(new Object[]{filename, data});
            else if (name != null) p.put(name, new String(data, UTF_8));
            i = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- test hooks ----

    /** Reloads the seed: state as at start, nobody logged in, no review. */
    public synchronized void reset() {
        try {
            db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        prefix(db);
        tokens.clear();
        review = false;
        circleStatistics = 0;
        rows("listings").forEach(this::complete);
        rows("videos").forEach(v -> v.put("userName", first("users", eq("userId", v.getString("userId"))).getString("name")));
        for (JSONObject o : rows("offers")) {
            o.put("shareTitle", o.getString("title"));
            o.put("shareContent", o.getString("title") + " " + o.getString("price") + o.getString("unit"));
            o.put("shareUrl", baseUrl() + "/price/page?priceId=" + o.getString("id"));
        }
    }

    /** Gives a user a membership (memberFuseName e.g. "体验会员" for a trial). */
    public synchronized void giveMember(String userId, String memberFuseName, int remainDays) {
        rows("members").add(new JSONObject().fluentPut("userId", userId).fluentPut("memberFuseName", memberFuseName).fluentPut("remainDays", remainDays));
    }

    /** Gives a user a coupon not yet viewed. */
    public synchronized void giveCoupon(String userId, String name, String amount) {
        rows("coupons").add(new JSONObject().fluentPut("id", newId("coupons")).fluentPut("userId", userId).fluentPut("name", name).fluentPut("amount", amount));
    }

    /** Opens an order for a user from the back office, not yet viewed. */
    public synchronized void openOrder(String userId) {
        rows("orders").add(new JSONObject().fluentPut("id", newId("orders")).fluentPut("userId", userId));
    }

    /** When on, new and changed listings wait for review (status 0) and the answer's data is "32". */
    public synchronized void setReview(boolean on) {
        review = on;
    }

    /** Makes the server's version the given one (a newer one than the app's offers an update). */
    public synchronized void setVersion(int versionCode, String versionName) {
        db.getJSONObject("version").fluentPut("versionCode", versionCode).fluentPut("versionName", versionName);
    }

    /** Copies of a table's rows (listings, videos, uploads, ...). */
    public synchronized List<JSONObject> table(String name) {
        return rows(name).stream().map(r -> (JSONObject) r.clone()).collect(Collectors.toList());
    }

    public synchronized JSONObject listing(String id) {
        return (JSONObject) first("listings", eq("id", id)).clone();
    }

    public synchronized JSONObject lastComplaint() {
        List<JSONObject> l = rows("complaints");
        return (JSONObject) l.get(l.size() - 1).clone();
    }

    public synchronized int circleStatistics() {
        return circleStatistics;
    }
}
