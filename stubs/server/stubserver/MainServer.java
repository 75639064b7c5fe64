// Stand-in for the app's HTTP backend (replacement server): every MainService endpoint the app calls, on a loopback
// port, with in-memory state (Db) and the Model envelope {state, bizStatus, message, content}. Routes live in the
// domain classes Accounts, Friends, Groups, Wallet and Content; Im tells the IM cloud stand-in what changed.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.cloud.RongCloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class MainServer {
    static final Gson GSON = new Gson();
    static Db db = new Db();
    static String base;                      // http://127.0.0.1:<port>/
    private static HttpServer http;
    private static final Map<String, H> routes = new LinkedHashMap<>();
    private static final Set<String> anonymous = new HashSet<>();

    interface H {
        Object go(Req r) throws Exception;
    }

    static {
        Accounts.routes();
        Friends.routes();
        Groups.routes();
        Wallet.routes();
        Content.routes();
    }

    /** Starts the server once (later calls reuse it), sets api.base.url and returns it: http://127.0.0.1:<port>/api/ */
    public static String start() {
        return start(0);
    }

    static synchronized String start(int port) {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            http.createContext("/", MainServer::serve);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        System.setProperty("api.base.url", base + "api/");
        return base + "api/";
    }

    /** Forgets every account, group, order, file...; the IM cloud and the push service are reset with it. */
    public static synchronized void reset() {
        db = new Db();
        RongCloud.reset();
        JPushInterface.reset();
    }

    /** The server's state, for tests to read. */
    public static Db db() {
        return db;
    }

    /** The SMS gateway's outbox: the last code sent to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return db.outbox.get(phone);
    }

    /** The number of the user's newest payment order (top-up or phone recharge), or null. */
    public static synchronized String lastOrder(String userId) {
        String no = null;
        for (Db.Order o : db.orders.values()) if (o.userId.equals(userId)) no = o.no;
        return no;
    }

    /** The payment service reports the order paid (only a test does this). */
    public static synchronized void markPaid(String orderNo) {
        Wallet.paid(db.orders.get(orderNo));
    }

    public static void main(String[] args) {
        System.out.println("replacement server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void on(String path, H h) {
        routes.put(path, h);
    }

    static void anon(String path, H h) {
        on(path, h);
        anonymous.add(path);
    }

    private static synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/files/")) {
                out = db.files.get(path.substring(7));
                type = URLConnection.guessContentTypeFromName(path);
            } else if (path.startsWith("/api/")) {
                out = api(new Req(x, path.substring(5))).getBytes(UTF_8);
            } else {                         // the Qiniu SDK's form upload, its host pointed here
                out = Content.qiniu(new Req(x, "")).toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(model(1, 0, String.valueOf(e), null)).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private static String api(Req r) throws Exception {
        for (Map.Entry<String, H> e : routes.entrySet()) {
            if (!r.match(e.getKey())) continue;
            r.caller();
            if (r.dead || r.me == null && !anonymous.contains(e.getKey())) return GSON.toJson(model(1, 2, "登录已过期，请重新登录", null));
            try {
                Object c = e.getValue().go(r);
                return c instanceof Raw ? ((Raw) c).json.toString() : GSON.toJson(model(0, 0, r.msg, c));
            } catch (Fail f) {
                return GSON.toJson(model(1, 0, f.getMessage(), null));
            }
        }
        return GSON.toJson(model(1, 0, "no such endpoint: " + r.path, null));
    }

    static JsonObject model(int state, int bizStatus, String message, Object content) {
        return obj("state", state, "bizStatus", bizStatus, "message", message, "content", content);
    }

    /** A JSON object from name, value pairs (null values are left out when written). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Rows of a 1-based page; size 0 means all. */
    static <T> List<T> page(List<T> all, int page, int size) {
        long from = Math.max(page - 1, 0) * (long) size;
        if (size <= 0) return all;
        return from >= all.size() ? new ArrayList<T>() : all.subList((int) from, (int) Math.min(from + size, all.size()));
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    static void check(boolean ok, String message) {
        if (!ok) throw new Fail(message);
    }

    /** Stores an uploaded file and returns the URL it is served at. */
    static String store(String name, byte[] data) {
        String key = db.next() + "_" + name.replaceAll("[^\\w.]", "");
        db.files.put(key, data);
        return base + "files/" + key;
    }

    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A reply sent as it is, without the envelope (the jisuapi feeds, Qiniu). */
    static class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    static class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** One request: query, form, JSON and multipart text fields merged in p; files in parts; the caller in me. */
    static class Req {
        final HttpExchange x;
        final String path;
        final List<String> seg = new ArrayList<>();   // the path's * segments
        final JsonObject p = new JsonObject();
        final List<Part> parts = new ArrayList<>();
        Db.User me;
        String token, msg = "操作成功";
        boolean dead;                        // a Bearer token the server doesn't hold: expired on every route

        Req(HttpExchange x, String path) throws IOException {
            this.x = x;
            this.path = path;
            form(x.getRequestURI().getRawQuery());
            byte[] body = read(x.getRequestBody());
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("json")) {
                JsonObject o = GSON.fromJson(new String(body, UTF_8), JsonObject.class);
                if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) p.add(e.getKey(), e.getValue());
            } else if (ct.contains("multipart")) {
                multipart(new String(body, ISO_8859_1), ct.substring(ct.indexOf("boundary=") + 9));
            } else {
                form(new String(body, UTF_8));
            }
        }

        String s(String name) {
            JsonElement e = p.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int i(String name) {
            return (int) l(name);
        }

        long l(String name) {
            String v = s(name);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }

        boolean match(String pattern) {
            String[] a = pattern.split("/"), b = path.split("/");
            if (a.length != b.length) return false;
            seg.clear();
            for (int k = 0; k < a.length; k++) {
                if (a[k].equals("*")) seg.add(b[k]);
                else if (!a[k].equals(b[k])) return false;
            }
            return true;
        }

        /** Authorization (Bearer or bare token), then access_token, then a {userId} path segment. */
        void caller() {
            String a = x.getRequestHeaders().getFirst("Authorization");
            token = a == null ? null : a.replaceFirst("^Bearer ", "");
            dead = a != null && a.startsWith("Bearer ") && !db.tokens.containsKey(token);
            if (!db.tokens.containsKey(token)) token = s("access_token");
            String id = db.tokens.get(token);
            if (id == null && !seg.isEmpty()) id = seg.get(0);
            me = db.users.get(id);
            if (me != null && me.cancelled) me = null;
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) p.addProperty(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(String body, String boundary) {
            for (String chunk : body.split("--" + Pattern.quote(boundary))) {
                int h = chunk.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = chunk.substring(0, h), name = attr(head, "name"), file = attr(head, "filename");
                byte[] data = chunk.substring(h + 4, chunk.length() - 2).getBytes(ISO_8859_1);
                if (file == null) p.addProperty(name, new String(data, UTF_8));
                else parts.add(new Part(name, file, data));
            }
        }

        private static String attr(String head, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }
}
