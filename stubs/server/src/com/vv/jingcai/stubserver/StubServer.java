/*
 * StubServer: a stand-in for the app's API server, for tests and the start command. It answers
 * the POST /api/user/... calls of com.evdalin.net.ApiService, computing every reply from
 * catalog.json, and serves generated media, pictures and an update file (see Payloads).
 * It listens on the loopback address only.
 */
package com.vv.jingcai.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every handler runs through handle, which turns an uncaught exception into a plain-text 500 and
 * always closes the exchange. API replies other than the 405 for a non-POST use HTTP 200 and carry
 * the outcome in the envelope's code.
 */
public final class StubServer implements AutoCloseable {
    private static final String CATALOG_FILE = "stubs/server/src/com/vv/jingcai/stubserver/catalog.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String USER_AGENT = "StubPlayer/1.0";
    /** Search categories by video_type, in the order of the app's search tabs (ClassifyPagerAdapter). */
    private static final String[][] CATEGORIES = {{"3", "电影"}, {"2", "电视剧"}, {"4", "动漫"}, {"5", "综艺"}};
    private static final Pattern MEDIA_PATH = Pattern.compile("/media/([^/]+)/(\\d+)/(\\d+)\\.mp4");
    private static final long MAX_MEDIA_SIZE = 256L << 20;

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject catalog;
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    /**
     * Keyed by endpoint name. Each list is synchronized because handlers run concurrently on the
     * pool's threads.
     */
    private final Map<String, List<Map<String, String>>> params = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> headers = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Set<String> emptySlots = ConcurrentHashMap.newKeySet();
    private final Set<String> brokenSources = ConcurrentHashMap.newKeySet();
    private volatile boolean displayShortPlay;
    private volatile boolean displayShortVideos;
    private volatile int versionCode;
    private volatile int playAdType;
    private volatile int mediaBytesPerSecond;
    private volatile long mediaSize = 48_000;

    /** Starts the server on 127.0.0.1:port; port 0 picks a free port. */
    public StubServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress() instanceof Inet6Address ? "[::1]" : address.getAddress().getHostAddress();
        base = "http://" + host + ":" + address.getPort() + "/";
        // {base} is replaced before parsing, so catalog links point at the port actually bound,
        // which matters when port 0 was given.
        catalog = JsonParser.parseString(loadCatalog().replace("{base}", base)).getAsJsonObject();
        JsonObject defaults = catalog.getAsJsonObject("video_defaults");
        for (JsonElement e : catalog.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            String id = str(v, "video_id");
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                JsonElement value = d.getValue();
                // Defaults never override a key the video sets. String defaults get {id} replaced
                // by that video's own video_id.
                if (!v.has(d.getKey())) {
                    v.add(d.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                            ? new JsonPrimitive(value.getAsString().replace("{id}", id)) : value);
                }
            }
            if (v.has("_broken_source")) brokenSources.add(id + "/" + v.get("_broken_source").getAsInt());
            videos.put(id, v);
        }
        JsonObject settings = catalog.getAsJsonObject("settings");
        displayShortPlay = settings.get("displayShortPlay").getAsBoolean();
        displayShortVideos = settings.get("displayShortVideos").getAsBoolean();
        versionCode = catalog.getAsJsonObject("update").get("version_code").getAsInt();
        playAdType = catalog.get("play_ad_type").getAsInt();

        server.createContext("/api/user/", ex -> handle(ex, this::api));
        server.createContext("/media/", ex -> handle(ex, this::media));
        server.createContext("/img/", ex -> handle(ex, this::image));
        server.createContext("/files/", ex -> handle(ex, this::file));
        server.createContext("/share/", ex -> handle(ex, this::share));
        // HttpServer picks the longest matching context prefix, so this one only sees paths that
        // no other context claims.
        server.createContext("/", ex -> handle(ex, e -> sendBytes(e, 404, "text/plain", bytes("not found"))));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- public API for tests ----

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return base; }
    public int port() { return server.getAddress().getPort(); }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Form and query parameters of each call to /api/user/{endpoint} so far, oldest first. */
    public List<Map<String, String>> recorded(String endpoint) { return copy(params.get(endpoint)); }

    /** Request headers (lower-case names) of each call to /api/user/{endpoint}, oldest first. */
    public List<Map<String, String>> recordedHeaders(String endpoint) { return copy(headers.get(endpoint)); }

    public void clearRecorded() {
        params.clear();
        headers.clear();
    }

    /** While on, /api/user/{endpoint} answers {"code":500,"msg":"服务器内部错误","data":null}. */
    public void setFail(String endpoint, boolean fail) { toggle(failing, endpoint, fail); }

    public void setVersionCode(int code) { versionCode = code; }
    public void setDisplayShortPlay(boolean on) { displayShortPlay = on; }
    public void setDisplayShortVideos(boolean on) { displayShortVideos = on; }

    /** is_show_ad_type of videoplay_ad: 0 full-screen ad, 1 rewarded ad, other values none. */
    public void setPlayAdType(int type) { playAdType = type; }

    /** While on, the ad call for this ad_space answers an empty list. */
    public void setAdSlotEmpty(String adSpace, boolean empty) { toggle(emptySlots, adSpace, empty); }

    /** A broken source still gets a play URL from videoplay, but that URL answers HTTP 404. */
    public void setBrokenSource(String videoId, int source, boolean broken) {
        toggle(brokenSources, videoId + "/" + source, broken);
    }

    /** Size in bytes of media served without ?size=N (default 48000). */
    public void setMediaSize(long bytes) { mediaSize = bytes; }

    /** Slows media downloads to this many bytes per second (0 = no limit), e.g. to pause a download. */
    public void setMediaBytesPerSecond(int bytesPerSecond) { mediaBytesPerSecond = bytesPerSecond; }

    /** The URL that videoplay returns for this video, 0-based source and 1-based episode. */
    public String mediaUrl(String videoId, int source, int episode) {
        return base + "media/" + videoId + "/" + source + "/" + episode + ".mp4";
    }

    // ---- API ----

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/user/".length());
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, envelope(405, "只支持 POST", null));
            return;
        }
        Map<String, String> p = readParams(ex);
        Map<String, String> h = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        // Calls are recorded before the failure check, so tests still see them while setFail is
        // on.
        params.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())).add(p);
        headers.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())).add(h);
        JsonObject reply;
        if (failing.contains(name)) {
            reply = envelope(500, "服务器内部错误", null);
        } else {
            try {
                reply = envelope(200, "success", answer(name, p));
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            }
        }
        sendJson(ex, 200, reply);
    }

    private JsonElement answer(String name, Map<String, String> p) {
        switch (name) {
            case "active", "id_up", "ad_up":
                return new JsonObject();
            case "report":
                return new JsonPrimitive("ok");
            case "information":
                return obj("displayShortPlay", displayShortPlay, "displayShortVideos", displayShortVideos);
            case "tab": {
                JsonArray out = new JsonArray();
                for (JsonElement t : catalog.getAsJsonArray("tabs")) {
                    JsonObject tab = t.getAsJsonObject();
                    out.add(obj("name", tab.get("name"), "column_id", tab.get("column_id")));
                }
                return out;
            }
            case "tab_column":
                return tabColumn(find(catalog.getAsJsonArray("tabs"), "column_id", p.get("column_id"), "栏目不存在"));
            case "plate":
                return videoList(findPlate(p.get("plate_id")).getAsJsonArray("videos"));
            case "rank_tab": {
                JsonArray out = new JsonArray();
                for (JsonElement t : catalog.getAsJsonArray("rank_tabs")) {
                    JsonObject tab = t.getAsJsonObject();
                    out.add(obj("column_id", tab.get("column_id"), "name", tab.get("name")));
                }
                return out;
            }
            case "rank_tab_column":
                return videoList(find(catalog.getAsJsonArray("rank_tabs"), "column_id", p.get("column_id"), "榜单不存在")
                        .getAsJsonArray("videos"));
            case "search":
                return search(p.getOrDefault("searchname", ""));
            case "searchhot":
                return obj("hot_word_list", catalog.get("hot_words"));
            case "update": {
                JsonObject u = catalog.getAsJsonObject("update");
                return obj("download_url", base + "files/app-update.apk", "version", u.get("version"),
                        "intro", u.get("intro"), "version_code", versionCode, "force_update", false);
            }
            case "videodetail":
                return publicVideo(video(p.get("video_id")));
            case "videoplay":
                return videoPlay(p);
            case "videoplay_ad":
                video(p.get("video_id"));
                return obj("is_show_ad_type", playAdType);
            case "video_zylist":
                return zyList(video(p.get("video_id")));
            case "guessYourLike":
                return guess(p.get("video_id"));
            case "ad": {
                String slot = p.getOrDefault("ad_space", "");
                JsonObject ads = catalog.getAsJsonObject("ads");
                return emptySlots.contains(slot) || !ads.has(slot) ? new JsonArray() : ads.get(slot);
            }
            default:
                throw new ApiError(404, "接口不存在: " + name);
        }
    }

    private JsonObject tabColumn(JsonObject tab) {
        JsonArray banner = new JsonArray();
        for (JsonElement id : tab.getAsJsonArray("banner")) {
            JsonObject v = videos.get(id.getAsString());
            banner.add(obj("pic", v.get("heng_pic"), "title", v.get("title"), "titleAlias", v.get("title_alias"),
                    "video_id", v.get("video_id")));
        }
        JsonArray columns = new JsonArray();
        for (JsonElement c : tab.getAsJsonArray("columns")) {
            JsonObject col = c.getAsJsonObject();
            columns.add(obj("title", col.get("title"), "plate_id", col.get("plate_id"),
                    "videos", videoList(col.getAsJsonArray("videos"))));
        }
        return obj("banner", banner, "tab_column", columns);
    }

    private JsonObject findPlate(String plateId) {
        for (JsonElement t : catalog.getAsJsonArray("tabs")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("columns")) {
                if (str(c.getAsJsonObject(), "plate_id").equals(plateId)) return c.getAsJsonObject();
            }
        }
        throw new ApiError(404, "栏目不存在");
    }

    /**
     * One {name, data} entry per category that has hits, named like the app's search tabs. There
     * is no "全部" entry: SearchActivity joins every entry's data into its own "全部" list and
     * splits that list by video_type, so an extra "全部" entry would show each hit twice.
     */
    private JsonArray search(String word) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (w.isEmpty()) return out;
        for (String[] category : CATEGORIES) {
            JsonArray data = new JsonArray();
            for (JsonObject v : videos.values()) {
                // Matching is a case-insensitive substring test on the title only. A video whose
                // video_type is none of the four categories never appears.
                if (str(v, "video_type").equals(category[0]) && str(v, "title").toLowerCase(Locale.ROOT).contains(w)) {
                    data.add(publicVideo(v));
                }
            }
            if (data.size() > 0) out.add(obj("name", category[1], "data", data));
        }
        return out;
    }

    private JsonObject videoPlay(Map<String, String> p) {
        JsonObject v = video(p.get("video_id"));
        JsonArray sources = v.getAsJsonArray("_sources");
        // Both numbers must parse even when pl_id is given. A missing or non-numeric value makes
        // number throw, which becomes a 400.
        int episode = number(p.get("playlink_num"), "集数无效");
        int source = number(p.get("source"), "线路无效");
        String plId = p.get("pl_id");
        // A pl_id overrides playlink_num: the episode becomes the 1-based position of the matching
        // _zy entry, and the last one wins if several match. If none matches it stays -1, and the
        // check below rejects it.
        if (plId != null && !plId.isEmpty()) {
            episode = -1;
            JsonArray zy = v.has("_zy") ? v.getAsJsonArray("_zy") : new JsonArray();
            for (int i = 0; i < zy.size(); i++) {
                if (str(zy.get(i).getAsJsonObject(), "pl_id").equals(plId)) episode = i + 1;
            }
        }
        if (episode < 1 || episode > Integer.parseInt(str(v, "update_count"))) throw new ApiError(404, "该集不存在");
        if (source < 0 || source >= sources.size()) throw new ApiError(404, "线路不存在");
        return obj("url", mediaUrl(str(v, "video_id"), source, episode), "url_type", 1, "is_download", 1,
                "is_show_ad", 0, "is_show_ad_type", v.get("is_show_ad_type"), "source_count", sources.size(),
                "source_id", source, "source_name", sources.get(source),
                "url_header", obj("ip", "127.0.0.1", "User-Agent", USER_AGENT), "play_header", USER_AGENT,
                "web_url", "", "real_web_url", "");
    }

    private JsonArray zyList(JsonObject v) {
        JsonArray out = new JsonArray();
        if ("5".equals(str(v, "video_type")) && v.has("_zy")) {
            for (JsonElement z : v.getAsJsonArray("_zy")) {
                out.add(obj("title", z.getAsJsonObject().get("title"), "video_id", v.get("video_id"),
                        "heng_pic", v.get("heng_pic"), "pl_id", z.getAsJsonObject().get("pl_id")));
            }
        }
        return out;
    }

    /** Other videos of the same video_type; if there are none, up to four other videos. */
    private JsonArray guess(String videoId) {
        JsonObject self = videos.get(videoId);
        JsonArray out = new JsonArray();
        for (JsonObject v : videos.values()) {
            if (self != null && v != self && str(v, "video_type").equals(str(self, "video_type"))) {
                out.add(publicVideo(v));
            }
        }
        if (out.size() == 0) {
            // This fallback covers a video with no others of its type, or an unknown id. It takes
            // the first four catalog videos, leaving this one out when it is known.
            videos.values().stream().filter(v -> v != self).limit(4).forEach(v -> out.add(publicVideo(v)));
        }
        return out;
    }

    private JsonObject video(String id) {
        JsonObject v = id == null ? null : videos.get(id);
        if (v == null) throw new ApiError(404, "视频不存在");
        return v;
    }

    private JsonArray videoList(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(publicVideo(video(id.getAsString())));
        }
        return out;
    }

    /** The VideoEntity fields of a catalog video (keys starting with "_" are internal). */
    private static JsonObject publicVideo(JsonObject v) {
        JsonObject out = new JsonObject();
        v.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private static JsonObject find(JsonArray items, String key, String value, String notFound) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        throw new ApiError(404, notFound);
    }

    // ---- media, pictures, files ----

    private void media(HttpExchange ex) throws IOException {
        Matcher m = MEDIA_PATH.matcher(ex.getRequestURI().getPath());
        JsonObject v = m.matches() ? videos.get(m.group(1)) : null;
        // The groups are read only after a match, because the || chain below stops at v == null.
        int source = v == null ? -1 : Integer.parseInt(m.group(2));
        int episode = v == null ? -1 : Integer.parseInt(m.group(3));
        if (v == null || brokenSources.contains(m.group(1) + "/" + source)
                || source >= v.getAsJsonArray("_sources").size() || episode < 1 || episode > Integer.parseInt(str(v, "update_count"))) {
            sendBytes(ex, 404, "text/plain", bytes("no such media"));
            return;
        }
        long size = mediaSize;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            Map<String, String> q = new LinkedHashMap<>();
            parseForm(query, q);
            if (q.containsKey("size")) size = Long.parseLong(q.get("size"));
        }
        // A requested size is clamped to 1024 bytes..256 MiB, so "?size=10" serves 1024 bytes and
        // the 44-byte WAV header always fits. A non-numeric size throws, and handle answers 500.
        size = Math.max(1024, Math.min(MAX_MEDIA_SIZE, size));
        Payloads.serve(ex, "audio/wav", size, Payloads.wav(size), mediaBytesPerSecond);
    }

    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith(".png")) {
            sendBytes(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        byte[] png = Payloads.png(path.substring("/img/".length(), path.length() - 4));
        // serve asks only for positions below png.length, so the arraycopy stays in bounds.
        Payloads.serve(ex, "image/png", png.length, (pos, buf, len) -> System.arraycopy(png, (int) pos, buf, 0, len), 0);
    }

    private void file(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/files/app-update.apk")) {
            sendBytes(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        long size = catalog.getAsJsonObject("update").get("size").getAsLong();
        Payloads.serve(ex, "application/vnd.android.package-archive", size, Payloads.pattern(), 0);
    }

    private void share(HttpExchange ex) throws IOException {
        JsonObject v = videos.get(ex.getRequestURI().getPath().substring("/share/".length()));
        String title = v == null ? "视频不存在" : str(v, "title");
        sendBytes(ex, v == null ? 404 : 200, "text/html; charset=utf-8",
                bytes("<html><body><h1>" + title + "</h1></body></html>"));
    }

    // ---- helpers ----

    private interface Handler { void run(HttpExchange ex) throws IOException; }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static void handle(HttpExchange ex, Handler h) {
        try {
            h.run(ex);
        } catch (Exception e) {
            try {
                sendBytes(ex, 500, "text/plain", bytes(String.valueOf(e)));
            } catch (Exception ignored) {
                // the reply had already started or the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        // The query is parsed first, so a body field with the same name replaces the query value.
        parseForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Keys and values alternate. Values that are not already JSON elements are converted
            // with Gson's toJsonTree.
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", bytes(GSON.toJson(json)));
    }

    static void sendBytes(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // To HttpServer, -1 means no body follows, while 0 would mean a chunked body of unknown
        // length.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key and a JSON null both read as empty text, so callers compare strings
        // instead of handling null.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s, String msg) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, msg);
        }
    }

    private static void toggle(Set<String> set, String key, boolean on) {
        if (on) set.add(key); else set.remove(key);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** catalog.json from the classpath, else from the source tree relative to the working directory. */
    private static String loadCatalog() {
        try (InputStream in = StubServer.class.getResourceAsStream("catalog.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String candidate : new String[] {CATALOG_FILE, "src/com/vv/jingcai/stubserver/catalog.json"}) {
                Path path = Path.of(candidate);
                if (Files.isRegularFile(path)) return Files.readString(path, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("catalog.json is neither on the classpath nor at " + CATALOG_FILE);
    }
}
