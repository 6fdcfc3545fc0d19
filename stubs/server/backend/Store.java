/*
 * Keeps the whole state of a local backend in memory. It loads JSON record tables from a seed file
 * and hashes each member's password after saving the plain mobile/password pair for seedLogins. It
 * also holds sessions, upload tokens, one-use SMS and captcha codes, uploaded bytes and pictures
 * that are drawn only when they are fetched.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Req;

/**
 * The replacement backend's in-memory store: tables of JSON records (seeded from backend/seed.json), sessions, file
 * tokens, uploaded files, SMS codes and captchas, plus the JSON helpers the area classes build their answers with.
 */
public final class Store {
    static final int PAGE_SIZE = 10;
    static final String FILE_HOST = "https://file.photoshoot.example/public/";

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public JsonObject app = new JsonObject(); // the app's settings (live: a test may arrange them)
    private JsonObject pages = new JsonObject();
    private final List<String> seedLogins = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();   // session id -> member id
    private final Map<String, String> fileTokens = new HashMap<>(); // file token -> member id
    private final Map<String, byte[]> files = new HashMap<>();      // "files/..." -> bytes
    private final Map<String, Integer> lastIds = new HashMap<>();   // table -> highest id given out
    private final Map<String, Picture> made = new HashMap<>();      // "files/card/..." -> how it is drawn when asked for
    private final Map<String, String> sms = new HashMap<>();        // mobile -> last code
    private final Map<String, String> captchas = new HashMap<>();   // key -> text
    private final Random random = new SecureRandom();

    static Store load() throws IOException {
        Store s = new Store();
        JsonObject seed;
        try (InputStream in = openSeed()) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                s.tables.put(e.getKey(), rows);
            }
        }
        if (seed.has("app")) s.app = seed.getAsJsonObject("app");
        if (seed.has("pages")) s.pages = seed.getAsJsonObject("pages");
        for (JsonObject m : s.t("members")) { // passwords are kept as hashes
            s.seedLogins.add(str(m, "mobile") + "/" + str(m, "password"));
            m.addProperty("password", sha256(str(m, "password")));
            if (m.has("pay_password")) m.addProperty("pay_password", sha256(str(m, "pay_password")));
        }
        return s;
    }

    private static InputStream openSeed() throws IOException {
        String path = System.getProperty("backend.seed");
        if (path != null) return new FileInputStream(path);
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in != null) return in;
        File f = new File("stubs/server/backend/seed.json");
        if (!f.exists() && Store.class.getProtectionDomain().getCodeSource() != null) { // run from another directory
            File dir = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().getPath());
            for (int i = 0; i < 4 && dir != null && !f.exists(); i++, dir = dir.getParentFile())
                f = new File(dir, "stubs/server/backend/seed.json");
        }
        return new FileInputStream(f);
    }

    String hosts() { return "www.photoshoot.example, file.photoshoot.example, file.upload-host.example, files.upload-host.example, file.photo.example, update.example"; }

    List<String> seedLogins() { return seedLogins; }

    // ---- tables ----

    List<JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    JsonObject byId(String table, String id) {
        for (JsonObject o : t(table)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    /** The record with this id, or an error answer with the message. */
    JsonObject get(String table, String id, String message) {
        JsonObject o = byId(table, id);
        if (o == null) throw new Fail(0, message);
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) if (p.test(o)) return o;
        return null;
    }

    /** Adds a record with the next id (never one given before, even if since deleted) and the time it was added. */
    JsonObject insert(String table, JsonObject o) {
        int max = lastIds.getOrDefault(table, 0);
        for (JsonObject r : t(table)) max = Math.max(max, num(r, "id"));
        lastIds.put(table, max + 1);
        o.addProperty("id", String.valueOf(max + 1));
        if (!o.has("addtime")) o.addProperty("addtime", now());
        t(table).add(o);
        return o;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("size", PAGE_SIZE), page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    JsonObject member(String id) { return byId("members", id); }

    // ---- sessions, tokens, codes ----

    String newSession(JsonObject member) {
        String sid = hex(16);
        sessions.put(sid, str(member, "id"));
        return sid;
    }

    JsonObject sessionMember(String sid) {
        String id = sid == null ? null : sessions.get(sid.trim());
        return id == null ? null : member(id);
    }

    String fileToken(JsonObject member) {
        String token = hex(12);
        fileTokens.put(token, str(member, "id"));
        return token;
    }

    String newSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        return code;
    }

    synchronized String smsCode(String mobile) { return sms.get(mobile); }

    /** Checks (and uses up) the SMS code last sent to this mobile. */
    void useSms(String mobile, String code) {
        if (code.isEmpty()) throw new Fail(0, "请输入短信验证码");
        if (!code.equals(sms.get(mobile))) throw new Fail(0, "短信验证码错误");
        sms.remove(mobile);
    }

    String newCaptcha() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(letters.charAt(random.nextInt(letters.length())));
        String key = hex(8);
        captchas.put(key, text.toString());
        return key;
    }

    synchronized String captchaText(String key) { return key == null ? null : captchas.get(key); }

    /** Checks (and uses up) a captcha. */
    void useCaptcha(String key, String text) {
        if (text.isEmpty()) throw new Fail(0, "请输入图形验证码");
        String want = captchas.get(key);
        if (want == null || !want.equalsIgnoreCase(text)) throw new Fail(0, "图形验证码错误");
        captchas.remove(key);
    }

    // ---- files ----

    /** POST image/upload?token= (every upload host): stores the file, answers {name, showUrl}. */
    Object upload(Req r) {
        if (fileTokens.get(r.s("token")) == null) throw new Fail(0, "上传令牌无效");
        if (r.files.isEmpty()) throw new Fail(0, "请选择要上传的文件");
        String field = r.files.keySet().iterator().next();
        byte[] b = r.files.get(field);
        String original = r.fileNames.get(field);
        String ext = original.lastIndexOf('.') >= 0 ? original.substring(original.lastIndexOf('.')).toLowerCase() : "";
        String name = "files/" + sha256(b).substring(0, 20) + ext;
        files.put(name, b);
        return o("name", name, "showUrl", "https://" + r.host + "/public/" + name);
    }

    interface Picture { byte[] draw() throws Exception; }

    /** The address of the picture files/card/<name>, drawn when asked for. */
    synchronized String made(String name, Picture p) { made.put("files/card/" + name, p); return url("files/card/" + name); }

    /** The address of a picture of the QR code of a link. */
    String qr(String name, String link) {
        return made(name, () -> {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            return png(img);
        });
    }

    /** The address of a picture of these photos (stored names or addresses) stacked top to bottom, each scaled to the first one's width. */
    String stacked(String name, List<String> photos) {
        return made(name, () -> {
            List<BufferedImage> l = new ArrayList<>();
            for (String p : photos) l.add(ImageIO.read(new ByteArrayInputStream(file(p.replaceAll("^https?://[^/]+/(public/)?", "")))));
            int w = l.get(0).getWidth(), h = 0, y = 0;
            int[] heights = new int[l.size()];
            for (int i = 0; i < l.size(); i++) h += heights[i] = l.get(i).getHeight() * w / l.get(i).getWidth();
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            for (int i = 0; i < l.size(); y += heights[i++]) g.drawImage(l.get(i), 0, y, w, heights[i], null);
            g.dispose();
            return png(img);
        });
    }

    /** An uploaded file, a picture made on request (made), or for a seeded image name (files/seed/...) or another card (files/card/...) a picture drawn from its name. */
    synchronized byte[] file(String name) throws Exception {
        byte[] b = made.containsKey(name) ? made.get(name).draw() : files.get(name);
        if (b == null && (name.startsWith("files/seed/") || name.startsWith("files/card/"))) b = picture(name.substring(11), new Color(sha256(name).hashCode() | 0xff000000), 160, 120);
        return b;
    }

    byte[] captchaImage(String path) throws IOException {
        String text = captchas.get(path.replaceAll("^captcha/|\\.png$", ""));
        return text == null ? null : picture(text, Color.LIGHT_GRAY, 100, 40);
    }

    private static byte[] picture(String text, Color bg, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(text, 8, h / 2 + 7);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** An info page of the seed, or "detail/<table>/<id>": the picture-and-text description of a record. */
    String page(String path) {
        String[] p = path.split("/");
        if (p.length == 3 && p[0].equals("detail") && tables.containsKey(p[1]) && byId(p[1], p[2]) != null) {
            StringBuilder html = new StringBuilder("<html><body><h3>").append(str(byId(p[1], p[2]), "title")).append("</h3>");
            for (JsonObject d : details(byId(p[1], p[2])))
                html.append(str(d, "type").equals("img") ? "<img src=\"" + str(d, "show_url") + "\"/>" : "<p>" + str(d, "value") + "</p>");
            return html.append("</body></html>").toString();
        }
        return pages.has(path) ? pages.get(path).getAsString() : null;
    }

    /** A record's description blocks ({type: img|text, value}) with the address of each picture. */
    static List<JsonObject> details(JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement d = x.get("description");
        if (d == null || !d.isJsonArray()) {
            if (d != null && d.isJsonPrimitive() && !d.getAsString().isEmpty()) out.add(o("type", "text", "value", d.getAsString(), "show_url", ""));
            return out;
        }
        for (JsonElement e : d.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            out.add(o("type", str(b, "type"), "value", str(b, "value"), "show_url", str(b, "type").equals("img") ? url(str(b, "value")) : ""));
        }
        return out;
    }

    /** The address a stored file name (or an absolute link) is shown at. */
    static String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return FILE_HOST + name;
    }

    // ---- JSON helpers ----

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), json(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s.equals("true") || s.equals("1");
    }

    /** A list of strings kept under k (a JSON array, or "|"/","-separated text). */
    static List<String> list(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else {
            for (String x : e.getAsString().split("[|,]")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    static void add(JsonObject o, String k, String v) {
        List<String> l = list(o, k);
        if (!l.contains(v)) l.add(v);
        o.add(k, json(l));
    }

    static void remove(JsonObject o, String k, String v) {
        List<String> l = list(o, k);
        l.remove(v);
        o.add(k, json(l));
    }

    static List<String> urls(List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(url(n));
        return out;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Distance in km between two points, as the lists show it ("" when either is unknown). */
    static String distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return "";
        double p = Math.PI / 180, a = 0.5 - Math.cos((lat2 - lat1) * p) / 2
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        return String.format("%.1fkm", 12742 * Math.asin(Math.sqrt(a)));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) { return sha256(s.getBytes(StandardCharsets.UTF_8)); }

    static String sha256(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
