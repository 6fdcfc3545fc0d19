/*
 * The constructor loads the Store and lets the area classes add handlers through on(); start()
 * then reads the keystore, prepares the JDK's TLS with Conscrypt briefly taken out of the provider
 * list, and binds to port 443 with a daemon thread pool. Each request goes through serve(), which
 * strips "/public/" and any outer slashes from the path. It then tries, in order, a file or
 * captcha image, a stored HTML page, the upload handler and finally the registered route. Route
 * handlers run one at a time while holding the store's lock, and read their parameters from the
 * Req that parse() fills from the query, the form body or multipart parts. A handler's result, or
 * the Fail it throws, is wrapped by reply() into the JSON envelope, always sent with HTTP 200.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement of the app's backend server (its real server can't be had): the JDK's HttpsServer on 127.0.0.1:443,
 * reached through -Djdk.net.hosts.file (the app's host names -> 127.0.0.1) and serving the key of the keystore named
 * by javax.net.ssl.trustStore (see ../shared/NET.md). Every answer is computed from the request and the in-memory
 * {@link Store}, seeded from backend/seed.json, in the {status, message, data} envelope the app reads
 * (status 1 = ok; 121 = log in again; 122 = third-party account without a bound mobile; other = error message).
 * Routes are registered by the area classes (Account, Content, Trade, Events).
 */
public final class LocalBackend {
    /** Re-login status (ErrorType.RE_LOGIN) and the unbound third-party status (ErrorType.UN_BIND_PHONE). */
    public static final int RE_LOGIN = 121, UN_BIND_PHONE = 122;

    public interface Handler { Object handle(Req r) throws Exception; }

    /** An error answer: status other than 1, with a message. */
    public static final class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String message) { super(message); this.status = status; }
    }

    /** A success answer with its own message. */
    static final class Ok {
        final String message; final Object data;
        Ok(String message, Object data) { this.message = message; this.data = data; }
    }

    /** One line per request: "METHOD host /path?query". */
    public final List<String> seen = new CopyOnWriteArrayList<>();
    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpsServer server;
    private ExecutorService pool;

    public LocalBackend() throws IOException {
        store = Store.load();
        Account.register(this);
        Content.register(this);
        Trade.register(this);
        Events.register(this);
    }

    void on(String path, Handler h) { routes.put(path, h); }

    public synchronized LocalBackend start() throws Exception {
        if (server != null) return this;
        // Without the hosts file the app's names would go to the real resolver: refuse to run.
        if (System.getProperty("jdk.net.hosts.file") == null)
            throw new IllegalStateException("-Djdk.net.hosts.file is not set (run through Maven: see surefire's argLine)");
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) { keyStore.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pw);
        initJdkTls();
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("backend.ip", "127.0.0.1")), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "local-backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    /**
     * SunJSSE breaks for the rest of the JVM if it is first used while Robolectric's Conscrypt is provider #1
     * (NamedGroup's static init gets Conscrypt's EC parameters): initialise it with Conscrypt out of the list.
     */
    private static synchronized void initJdkTls() throws Exception {
        Provider[] providers = Security.getProviders();
        int conscrypt = 0;
        while (conscrypt < providers.length && !providers[conscrypt].getName().equals("Conscrypt")) conscrypt++;
        if (conscrypt < providers.length) Security.removeProvider("Conscrypt");
        try {
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.createSSLEngine();
        } finally {
            if (conscrypt < providers.length) Security.insertProviderAt(providers[conscrypt], conscrypt + 1);
        }
    }

    // ---- what a test reads ----

    /** The last SMS code sent to this mobile (by member/app/mobile/verifyCode), or null. */
    public String smsCode(String mobile) { return store.smsCode(mobile); }

    /** The text of the captcha with this key, or null. */
    public String captcha(String key) { return store.captchaText(key); }

    /** The stored member with this mobile (live: a test may read it or arrange its fields), or null. */
    public JsonObject member(String mobile) {
        synchronized (store) { return store.first("members", m -> Store.str(m, "mobile").equals(mobile)); }
    }

    /** The rows of one store table (live). */
    public List<JsonObject> rows(String table) { return store.t(table); }

    /** A test's own member (so a test that changes one leaves the seeded ones alone): no identity chosen. */
    public void addMember(String mobile, String password) {
        synchronized (store) { Account.newMember(store, mobile, "用户" + mobile.substring(7), "", password); }
    }

    /** A stored field of the member with this mobile ("" when unset; passwords are kept hashed), or null without one. */
    public String member(String mobile, String key) {
        synchronized (store) { JsonObject m = Account.byMobile(store, mobile); return m == null ? null : Store.str(m, key); }
    }

    /** The IM signature the backend issues for an identifier (the IM stand-in checks the same). */
    public static String timUserSign(String identifier) { return Store.sha256(identifier + ":photoshoot-im-secret"); }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.indexOf(':') > 0) host = host.substring(0, host.indexOf(':'));
        seen.add(ex.getRequestMethod() + " " + host + " " + ex.getRequestURI());
        String path = ex.getRequestURI().getPath().trim();
        if (path.startsWith("/public/")) path = path.substring("/public/".length());
        path = path.replaceAll("^/+|/+$", "").trim();
        try {
            Req r = parse(ex, host, path);
            if (path.startsWith("files/") || path.startsWith("captcha/")) {
                byte[] b = path.startsWith("files/") ? store.file(path) : store.captchaImage(path);
                if (b == null) throw new Fail(404, "文件不存在");
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", b);
                return;
            }
            String page = store.page(path);
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = path.equals("image/upload") ? (Handler) store::upload : routes.get(path);
            if (h == null) throw new Fail(404, "接口不存在: " + path);
            Object data;
            synchronized (store) { data = h.handle(r); }
            String message = "操作成功";
            if (data instanceof Ok) { message = ((Ok) data).message; data = ((Ok) data).data; }
            reply(ex, 1, message, data);
        } catch (Fail f) {
            reply(ex, f.status, f.getMessage(), null);
        } catch (Exception e) {
            reply(ex, 0, "服务器错误: " + e, null);
        }
    }

    private Req parse(HttpExchange ex, String host, String path) throws IOException {
        Req r = new Req(store, host, path, ex.getRequestHeaders().getFirst("sessionid"));
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            String s = new String(body, StandardCharsets.ISO_8859_1); // 1 byte = 1 char
            Pattern nameP = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
            for (String part : s.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher m = nameP.matcher(part.substring(0, split));
                if (!m.find()) continue;
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (m.group(2) != null) {
                    r.files.put(m.group(1), content);
                    r.fileNames.put(m.group(1), m.group(2));
                } else {
                    r.p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private void reply(HttpExchange ex, int status, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", Store.json(data));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8").trim(), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the backend alone until the process is ended (needs the same -D settings as the tests' argLine). */
    public static void main(String[] args) throws Exception {
        LocalBackend b = new LocalBackend().start();
        System.out.println("backend: listening on https://127.0.0.1:443 for " + b.store.hosts() + "; seeded members: " + b.store.seedLogins());
        Thread.currentThread().join();
    }

    /** One request: its host, path, parameters (query + form + multipart text), uploaded files and session. */
    public static final class Req {
        final Store s;
        final String host, path, session;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(Store s, String host, String path, String session) { this.s = s; this.host = host; this.path = path; this.session = session; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        boolean has(String k) { return !s(k).isEmpty(); }

        int i(String k, int def) {
            try { return has(k) ? (int) Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { return def; }
        }

        double d(String k) {
            try { return has(k) ? Double.parseDouble(s(k)) : 0; } catch (NumberFormatException e) { return 0; }
        }

        /** A parameter that must be present. */
        String need(String k, String message) { if (!has(k)) throw new Fail(0, message); return s(k); }

        /** The member of the session, or null. */
        JsonObject meOrNull() { return s.sessionMember(session); }

        /** The member of the session; without a valid session the answer is the re-login status. */
        JsonObject me() {
            JsonObject m = meOrNull();
            if (m == null) throw new Fail(RE_LOGIN, "登录已失效，请重新登录");
            return m;
        }

        String myId() { JsonObject m = meOrNull(); return m == null ? "" : Store.str(m, "id"); }
    }
}
