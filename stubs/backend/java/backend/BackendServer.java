// Stand-in for the app's backend, NOT the real server: written from what the app sends and
// reads. It answers the JSON API, makes the articles' content pages and serves the files under
// data/files/, all from data/data.json. Requests may come through an HTTP proxy (absolute-form
// request lines) or directly; the addresses it hands out point back at the host the client used.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.file.Files;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    /** A failed API call: answered as {"code": 1, "msg": message}. */
    @SuppressWarnings("serial")
    private static class Fail extends Exception {
        Fail(String msg) { super(msg); }
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "mp4", "video/mp4", "apk", "application/vnd.android.package-archive");

    private final File dir;
    private final JSONObject data;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();  // mobile -> valid code
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> mobile
    private final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> crashes = new CopyOnWriteArrayList<>();

    private BackendServer(int port) throws Exception {
        dir = new File(System.getProperty("backend.data", "stubs/backend/data"));
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * What the server logged (e.g. "valid code for 13800138000: 1234"), the crash reports sent to
     * api/app/debug (the fields of each) and the feedback sent to api/app/feedback/add (by mobile).
     */
    public List<String> log() { return log; }
    public List<Map<String, String>> crashes() { return crashes; }
    public Map<String, List<String>> feedback() { return feedback; }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on port " + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // getPath() is the path alone for absolute-form (proxied) requests too
            String path = ex.getRequestURI().getPath().replaceAll("^/+|[/?]+$", "");
            String base = base(ex);
            File file = new File(dir, path);
            JSONObject article = path.matches("pages/[^/]+\\.html")
                    ? find("articles", path.substring(6, path.length() - 5)) : null;
            if (path.startsWith("api/")) {
                JSONObject out = new JSONObject().put("code", 0).put("msg", "ok");
                try {
                    out.put("data", api(path.substring(4), params(ex), base));
                } catch (Fail f) {
                    out.put("code", 1).put("msg", f.getMessage()).put("data", new JSONObject());
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
            } else if (path.matches("files/[^/]+") && file.isFile()) {
                String type = TYPES.getOrDefault(path.substring(path.lastIndexOf('.') + 1), "application/octet-stream");
                byte[] body = Files.readAllBytes(file.toPath());
                Matcher range = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})")
                        .matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
                if (range.matches() && Integer.parseInt(range.group(1)) < body.length) { // 206, as file servers answer
                    int from = Integer.parseInt(range.group(1)), last = body.length - 1;
                    int to = range.group(2).isEmpty() ? last : Math.min(last, Integer.parseInt(range.group(2)));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
                } else {
                    send(ex, 200, type, body);
                }
            } else if (article != null) {
                send(ex, 200, "text/html; charset=utf-8", html(article, base).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** The root address as the client sees it: from an absolute-form URI, else the Host header. */
    private String base(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        if (uri.getScheme() != null && uri.getHost() != null) {
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    /** Query string and url-encoded form body together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = Objects.toString(ex.getRequestURI().getRawQuery(), "");
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : (query + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8)
                    .replaceFirst("^\\?+", ""); // tolerate "path??a=b"
            if (!key.isEmpty()) p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return p;
    }

    private JSONObject api(String path, Map<String, String> p, String base) throws Exception {
        switch (path) {
            case "article/cate/entry": return categories();
            case "article/entry/all": return feed(p, base);
            case "article/entry": return article(p, base);
            case "album/entry/all": return new JSONObject().put("albums", page(albums(base), p));
            case "album/entry": return album(p, base);
            case "video/entry/all": return new JSONObject().put("videos", page(videos(base, false), p));
            case "auth/user/valid-code": return validCode(p);
            case "auth/user/login": return login(p);
            case "user/fav/entry": return favourites(p, base);
            case "app/feedback/add": return addFeedback(p);
            case "app/debug": crashes.add(p); return new JSONObject();
            case "app/version": return version(p, base);
            default: throw new Fail("接口不存在");
        }
    }

    private JSONObject categories() throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : list(data, "categories")) {
            list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(list.toString().getBytes(UTF_8));
        return new JSONObject().put("cate_list", list).put("sign", String.format("%032x", new BigInteger(1, md5)));
    }

    private JSONObject feed(Map<String, String> p, String base) throws Exception {
        JSONObject cate = find("categories", p.get("cate_id"));
        if (cate == null) throw new Fail("分类不存在");
        String type = cate.getString("type");
        List<JSONObject> items = new ArrayList<>(); // recommend: the recommended articles, albums, videos
        if (type.equals("recommend") || type.equals("article")) {
            items.addAll(articles(base, type.equals("article") ? cate.getString("id") : null));
        }
        if (type.equals("recommend") || type.equals("album")) items.addAll(albums(base));
        if (type.equals("recommend") || type.equals("video")) items.addAll(videos(base, true));
        JSONArray banners = new JSONArray(), ids = data.getJSONArray("banners"); // shared by all categories
        for (int i = 0; i < ids.length(); i++) banners.put(brief(base, find("articles", ids.getString(i))));
        return new JSONObject().put("articles", page(items, p)).put("banner", banners);
    }

    private JSONObject article(Map<String, String> p, String base) throws Exception {
        JSONObject a = find("articles", p.get("article_id"));
        if (a == null) throw new Fail("文章不存在");
        JSONArray others = new JSONArray();
        for (JSONObject o : articles(base, a.getString("cate_id"))) {
            if (!o.getString("id").equals(a.getString("id")) && others.length() < 4) others.put(o);
        }
        JSONObject article = brief(base, a).put("cate_id", a.getString("cate_id"));
        return new JSONObject().put("article", article).put("other_articles", others);
    }

    private JSONObject album(Map<String, String> p, String base) throws Exception {
        JSONObject a = find("albums", p.get("album_id"));
        if (a == null) throw new Fail("图集不存在");
        JSONArray photos = new JSONArray();
        for (JSONObject ph : list(a, "photos")) {
            photos.put(new JSONObject().put("id", ph.getString("id")).put("des", ph.getString("des"))
                    .put("url", file(base, ph.getString("file"))));
        }
        JSONObject album = new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"));
        return new JSONObject().put("album", album.put("photos", photos));
    }

    private JSONObject validCode(Map<String, String> p) throws Fail {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Fail("请输入正确的11位手机号码");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        String line = "valid code for " + mobile + ": " + code;
        log.add(line);
        System.out.println(line);
        return new JSONObject();
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        String mobile = p.get("mobile"), code = p.get("valid_code");
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
        codes.remove(mobile);
        String token = String.format("%032x", new BigInteger(128, random));
        tokens.put(token, mobile);
        return new JSONObject().put("token", token);
    }

    private String user(Map<String, String> p) throws Fail {
        String mobile = tokens.get(p.getOrDefault("token", ""));
        if (mobile == null) throw new Fail("请先登录");
        return mobile;
    }

    private JSONObject favourites(Map<String, String> p, String base) throws Exception {
        String mobile = user(p), res = p.get("res_name");
        if (!"article".equals(res)) throw new Fail("收藏类型不正确");
        List<JSONObject> all = articles(base, "*");
        JSONObject user = data.getJSONObject("favourites").optJSONObject(mobile);
        JSONArray ids = user == null ? null : user.optJSONArray(res);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (JSONObject item : all) {
                if (item.getString("id").equals(ids.getString(i))) list.add(item);
            }
        }
        return new JSONObject().put("list", page(list, p));
    }

    private JSONObject addFeedback(Map<String, String> p) throws Fail {
        String mobile = user(p), content = p.get("content");
        if (content == null || content.trim().isEmpty()) throw new Fail("反馈内容不能为空");
        feedback.computeIfAbsent(mobile, m -> new CopyOnWriteArrayList<>()).add(content);
        return new JSONObject();
    }

    private JSONObject version(Map<String, String> p, String base) throws Exception {
        JSONObject v = data.getJSONObject("version");
        if (v.getInt("version_code") <= number(p, "version_code", 0)) return new JSONObject().put("exits", 0);
        JSONObject info = new JSONObject().put("content", v.getString("content"))
                .put("version_title", v.getString("version_title"));
        String url = file(base, v.getString("file"));
        return new JSONObject().put("exits", 1).put("down_url", url).put("versionInfo", info);
    }

    /** Article feed items of a category; cate null = the recommended ones, "*" = all. */
    private List<JSONObject> articles(String base, String cate) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list(data, "articles")) {
            boolean wanted = cate == null ? a.getInt("is_recommand") == 1
                    : cate.equals("*") || cate.equals(a.getString("cate_id"));
            if (!wanted) continue;
            JSONArray pics = new JSONArray(), names = a.getJSONArray("pic");
            for (int j = 0; j < names.length(); j++) pics.put(file(base, names.getString(j)));
            out.add(counts(a).put("show_mode", a.getInt("show_mode")).put("cover", pics.get(0))
                    .put("des", a.getString("des")).put("content_url", pageUrl(base, a)).put("pic", pics)
                    .put("pic_count", pics.length()).put("is_recommand", a.getInt("is_recommand")));
        }
        return out;
    }

    private List<JSONObject> albums(String base) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list(data, "albums")) {
            out.add(counts(a).put("cover_url", file(base, a.getString("cover"))).put("show_mode", 4));
        }
        return out;
    }

    /** Videos; in the feed form (show_mode 5) the path and length keys start with "video_". */
    private List<JSONObject> videos(String base, boolean feed) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String prefix = feed ? "video_" : "";
        for (JSONObject v : list(data, "videos")) {
            JSONObject item = new JSONObject().put("id", v.getString("id")).put("title", v.getString("title"))
                    .put("cover", file(base, v.getString("cover")))
                    .put(prefix + "path_url", file(base, v.getString("file")))
                    .put(prefix + "time_length", v.getString("time_length"))
                    .put("published_txt", v.getString("published_txt"))
                    .put("view_count_txt", viewCount(v.getInt("views")));
            out.add(feed ? item.put("show_mode", 5) : item);
        }
        return out;
    }

    /** Copies id, title, the counts (as strings), published_txt and view_count_txt. */
    private static JSONObject counts(JSONObject src) throws Exception {
        JSONObject to = new JSONObject().put("id", src.getString("id")).put("title", src.getString("title"));
        for (String key : new String[] {"fav_count", "praise_count", "share_count"}) {
            to.put(key, String.valueOf(src.getInt(key)));
        }
        return to.put("published_txt", src.getString("published_txt"))
                .put("view_count_txt", viewCount(src.getInt("views")));
    }

    private static String viewCount(int views) {
        return views < 10000 ? String.valueOf(views) : String.format("%.1f万", views / 10000.0);
    }

    private JSONArray page(List<JSONObject> items, Map<String, String> p) throws Fail {
        long page = Math.max(1, number(p, "page", 1)), amount = Math.max(1, number(p, "amount", 20));
        int from = (int) Math.min(items.size(), (page - 1) * amount);
        return new JSONArray(items.subList(from, (int) Math.min(items.size(), page * amount)));
    }

    private static int number(Map<String, String> p, String key, int fallback) throws Fail {
        String s = p.getOrDefault(key, "").trim();
        if (s.isEmpty()) return fallback;
        if (!s.matches("-?\\d{1,9}")) throw new Fail("参数" + key + "格式不正确");
        return Integer.parseInt(s);
    }

    /** The objects of an array in data.json (or in one of its objects). */
    private static List<JSONObject> list(JSONObject in, String name) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = in.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    /** The entry of the given list in data.json that has this id, or null. */
    private JSONObject find(String name, String id) throws Exception {
        for (JSONObject o : list(data, name)) {
            if (o.getString("id").equals(id)) return o;
        }
        return null;
    }

    /** Addresses handed out: all on this server, as the client reaches it (base). */
    private static String file(String base, String name) { return base + "/files/" + name; }

    /** id, title, cover and content_url of an article, as in a banner. */
    private static JSONObject brief(String base, JSONObject a) throws Exception {
        return new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"))
                .put("cover", cover(base, a)).put("content_url", pageUrl(base, a));
    }

    private static String cover(String base, JSONObject article) throws Exception {
        return file(base, article.getJSONArray("pic").getString(0));
    }

    private static String pageUrl(String base, JSONObject article) throws Exception {
        return base + "/pages/" + article.getString("id") + ".html";
    }

    /** The content page of an article: its title, date, first picture and body paragraphs. */
    private static String html(JSONObject a, String base) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(a.getString("title"))
                + "</title></head>\n<body>\n<h1>" + escape(a.getString("title")) + "</h1>\n<p>"
                + escape(a.getString("published_txt")) + "</p>\n<img src=\""
                + cover(base, a) + "\" width=\"100%\">\n");
        for (String para : a.getString("body").split("\n")) {
            html.append("<p>").append(escape(para)).append("</p>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
