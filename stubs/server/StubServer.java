/*
 * Stand-in for the servers that can't be had here: the IPTV panel that users sign in to (its
 * username / password / action requests, the live/, movie/, series/ and streaming/timeshift.php
 * streams, and the get.php M3U playlist), the maker's backend api.php, the licence server (which
 * always refuses), the speed-test file and the cast lookup. It listens on 127.0.0.1 and computes
 * each reply from stubs/server/data.json and the request. Media are made here in code: a few
 * seconds of silent MPEG audio in an MPEG-TS, an HLS playlist over it, and plain PNG images.
 *
 * Start: sh stubs/server/run.sh [port] [data file]   (port 8080 by default)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer implements HttpHandler {

    static final String JSON = "application/json; charset=utf-8";
    // Every stream plays this many seconds.
    static final int SECONDS = 3;
    static final byte[] MEDIA = mpegTs(SECONDS);
    static final byte[] SPEED_FILE = new byte[1000000];

    final JsonObject data;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    StubServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StubServer(data));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String base = base(ex);
            if (path.equals("/") || path.equals("/player_api.php")) {
                json(ex, 200, panel(p), base);
            } else if (path.equals("/android/v1/api.php")) {
                json(ex, 200, row("API_NAME", "0", message("licence_refused")), base);
            } else if (path.equals("/api.php")) {
                json(ex, 200, backend(p), base);
            } else if (path.equals("/get.php")) {
                playlist(ex, p, base);
            } else if (path.equals("/streaming/timeshift.php")) {
                timeshift(ex, p);
            } else if (path.equals("/uploads/1Mo.dat")) {
                send(ex, 200, "application/octet-stream", SPEED_FILE);
            } else if (path.matches("/3/movie/[^/]+/credits")) {
                credits(ex, path.split("/")[3], base);
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else {
                stream(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    // ---- the panel: username / password / action ----

    JsonElement panel(Map<String, String> p) {
        JsonObject user = user(p.get("username"), p.get("password"));
        String action = p.getOrDefault("action", "");
        if (action.isEmpty()) {
            return user == null ? refusal() : login(user);
        }
        if (user == null || !active(user)) {
            return refusal();
        }
        switch (action) {
            case "get_live_categories":
                return data.get("live_categories");
            case "get_vod_categories":
                return data.get("vod_categories");
            case "get_series_categories":
                return data.get("series_categories");
            case "get_live_streams":
                return byCategory("live_streams", p.get("category_id"));
            case "get_vod_streams":
                return byCategory("vod_streams", p.get("category_id"));
            case "get_series":
                return byCategory("series", p.get("category_id"));
            case "get_vod_info":
                return vodInfo(p.get("vod_id"));
            case "get_series_info":
                return seriesInfo(p.get("series_id"));
            case "get_short_epg": {
                JsonObject reply = new JsonObject();
                String limit = p.get("limit");
                reply.add("epg_listings", epg(p.get("stream_id"), false, limit == null ? 4 : Integer.parseInt(limit)));
                return reply;
            }
            case "get_simple_data_table": {
                JsonObject reply = new JsonObject();
                reply.add("epg_listings", epg(p.get("stream_id"), true, 0));
                return reply;
            }
            default:
                return new JsonArray();
        }
    }

    static JsonObject refusal() {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 0);
        JsonObject reply = new JsonObject();
        reply.add("user_info", info);
        return reply;
    }

    JsonObject login(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.addProperty("auth", 1);
        // Always "0" here; a real panel reports the account's open connections in active_cons.
        info.addProperty("active_cons", "0");
        Instant now = Instant.now();
        ZoneId zone = ZoneId.of(data.get("timezone").getAsString());
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", "{port}");
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", zone.getId());
        server.addProperty("timestamp_now", now.getEpochSecond());
        server.addProperty("time_now", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(zone).format(now));
        server.addProperty("process", true);
        JsonObject reply = new JsonObject();
        reply.add("user_info", info);
        reply.add("server_info", server);
        return reply;
    }

    /** The user whose name and password both match, or null. */
    JsonObject user(String name, String password) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(name) && u.get("password").getAsString().equals(password)) {
                return u;
            }
        }
        return null;
    }

    static boolean active(JsonObject user) {
        return "Active".equals(user.get("status").getAsString());
    }

    JsonArray byCategory(String list, String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (categoryId == null || categoryId.isEmpty() || e.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonElement vodInfo(String id) {
        JsonObject stream = find("vod_streams", "stream_id", id);
        if (stream == null) {
            return new JsonArray();
        }
        JsonObject movieData = new JsonObject();
        for (String key : new String[]{"stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
            movieData.add(key, stream.get(key));
        }
        JsonObject reply = new JsonObject();
        reply.add("info", data.getAsJsonObject("vod_info").get(id));
        reply.add("movie_data", movieData);
        return reply;
    }

    JsonElement seriesInfo(String id) {
        JsonObject series = find("series", "series_id", id);
        if (series == null) {
            return new JsonArray();
        }
        JsonObject seasons = data.getAsJsonObject("series_info").getAsJsonObject(id);
        JsonObject reply = new JsonObject();
        reply.add("seasons", seasons.get("seasons"));
        reply.add("info", series);
        reply.add("episodes", seasons.get("episodes"));
        return reply;
    }

    /** The episode with this id in any series, or null. */
    JsonObject episode(String id) {
        for (Map.Entry<String, JsonElement> series : data.getAsJsonObject("series_info").entrySet()) {
            for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                for (JsonElement e : season.getValue().getAsJsonArray()) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The stream's programmes laid end to end from yesterday's midnight to tomorrow's end, in the
     * panel's time zone. The short EPG gives the current one and the next ones up to limit; the
     * data table gives all of them, marking the current one and those still in the archive.
     */
    JsonArray epg(String streamId, boolean table, int limit) {
        JsonArray out = new JsonArray();
        JsonObject stream = find("live_streams", "stream_id", streamId);
        if (stream == null || !data.getAsJsonObject("epg").has(streamId)) {
            return out;
        }
        JsonArray shows = data.getAsJsonObject("epg").getAsJsonArray(streamId);
        ZoneId zone = ZoneId.of(data.get("timezone").getAsString());
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(zone);
        long now = Instant.now().getEpochSecond();
        long start = LocalDate.now(zone).minusDays(1).atStartOfDay(zone).toEpochSecond();
        long end = start + 3 * 86400L;
        boolean archive = stream.get("tv_archive").getAsInt() == 1;
        long archiveFrom = now - stream.get("tv_archive_duration").getAsLong() * 86400L;
        for (int i = 0; start < end; i++) {
            JsonObject show = shows.get(i % shows.size()).getAsJsonObject();
            long stop = start + show.get("minutes").getAsLong() * 60;
            if (table || stop > now) {
                JsonObject e = new JsonObject();
                e.addProperty("id", String.valueOf(i + 1));
                e.addProperty("epg_id", streamId);
                e.add("title", show.get("title"));
                e.addProperty("lang", "pt");
                e.addProperty("start", format.format(Instant.ofEpochSecond(start)));
                e.addProperty("end", format.format(Instant.ofEpochSecond(stop)));
                e.add("description", show.get("description"));
                e.add("channel_id", stream.get("epg_channel_id"));
                e.addProperty("start_timestamp", String.valueOf(start));
                e.addProperty("stop_timestamp", String.valueOf(stop));
                if (table) {
                    e.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                    e.addProperty("has_archive", archive && stop <= now && start >= archiveFrom ? 1 : 0);
                }
                out.add(e);
                if (!table && out.size() >= limit) {
                    break;
                }
            }
            start = stop;
        }
        return out;
    }

    // ---- the backend: one Base64 JSON "data" field ----

    JsonObject backend(Map<String, String> p) {
        JsonObject request = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(p.getOrDefault("data", "")), UTF_8)).getAsJsonObject();
        String helper = text(request, "helper_name");
        if (helper.equals("get_device_user")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("devices")) {
                if (e.getAsJsonObject().get("device_id").getAsString().equals(text(request, "device_id"))) {
                    rows.add(e);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("NEMOSOFTS_APP", rows);
            return reply;
        }
        if (helper.equals("post_report")) {
            boolean sent = user(text(request, "user_name"), text(request, "user_pass")) != null
                    && !text(request, "report_title").isEmpty() && !text(request, "report_msg").isEmpty();
            return row("NEMOSOFTS_APP", sent ? "1" : "0", message(sent ? "report_sent" : "report_refused"));
        }
        // Any other helper asks for the poster slider.
        JsonObject reply = new JsonObject();
        reply.add("NEMOSOFTS_APP", data.get("posters"));
        return reply;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    String message(String key) {
        return data.getAsJsonObject("messages").get(key).getAsString();
    }

    /** {name: [{"success": success, "MSG": msg}]} */
    static JsonObject row(String name, String success, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("MSG", msg);
        JsonArray rows = new JsonArray();
        rows.add(status);
        JsonObject reply = new JsonObject();
        reply.add(name, rows);
        return reply;
    }

    // ---- the cast lookup ----

    void credits(HttpExchange ex, String id, String base) throws IOException {
        JsonObject reply = new JsonObject();
        if (!data.getAsJsonObject("cast").has(id)) {
            reply.addProperty("success", false);
            reply.addProperty("status_code", 34);
            reply.addProperty("status_message", "The resource you requested could not be found.");
            json(ex, 404, reply, base);
            return;
        }
        // Only id and cast come back, and no API key is checked; the real credits service also
        // lists crew and answers 401 without a key.
        reply.addProperty("id", Long.parseLong(id));
        reply.add("cast", data.getAsJsonObject("cast").get(id));
        json(ex, 200, reply, base);
    }

    // ---- streams and playlists ----

    /**
     * [live/|movie/|series/]user/password/id.ext; without a folder it is a live stream. A movie or
     * episode answers only under its container_extension; a live .m3u8 is a playlist over the same
     * stream's .ts.
     */
    void stream(HttpExchange ex, String path) throws IOException {
        String[] s = path.substring(1).split("/");
        String kind = s.length == 4 ? s[0] : s.length == 3 ? "live" : "";
        int dot = s[s.length - 1].lastIndexOf('.');
        if (!kind.matches("live|movie|series") || dot < 1) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JsonObject user = user(s[s.length - 3], s[s.length - 2]);
        if (user == null || !active(user)) {
            send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        String id = s[s.length - 1].substring(0, dot);
        String ext = s[s.length - 1].substring(dot + 1);
        JsonObject found = kind.equals("live") ? find("live_streams", "stream_id", id)
                : kind.equals("movie") ? find("vod_streams", "stream_id", id) : episode(id);
        if (found == null || !kind.equals("live") && !ext.equals(found.get("container_extension").getAsString())) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (kind.equals("live") && ext.equals("m3u8")) {
            // #EXT-X-ENDLIST makes players treat the channel as a finished 3-second recording; a
            // real live playlist has no end tag and keeps growing.
            String hls = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:"
                    + SECONDS + ".0,\n" + id + ".ts\n#EXT-X-ENDLIST\n";
            send(ex, 200, "application/vnd.apple.mpegurl", hls.getBytes(UTF_8));
        } else {
            send(ex, 200, "video/mp2t", MEDIA);
        }
    }

    /** streaming/timeshift.php?username=&password=&stream=&start=&duration=: a stream with an archive. */
    void timeshift(HttpExchange ex, Map<String, String> p) throws IOException {
        JsonObject user = user(p.get("username"), p.get("password"));
        if (user == null || !active(user)) {
            send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        JsonObject stream = find("live_streams", "stream_id", p.get("stream"));
        if (stream == null || stream.get("tv_archive").getAsInt() != 1
                || p.getOrDefault("start", "").isEmpty() || !p.getOrDefault("duration", "").matches("\\d+")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // The same 3 seconds come back whatever start and duration ask for, where a real archive
        // returns that stretch of the recording.
        send(ex, 200, "video/mp2t", MEDIA);
    }

    /** get.php?username=&password=[&output=ts|m3u8]: an M3U list of the panel's own streams. */
    void playlist(HttpExchange ex, Map<String, String> p, String base) throws IOException {
        String u = p.get("username");
        String pw = p.get("password");
        JsonObject user = user(u, pw);
        if (user == null || !active(user)) {
            send(ex, 401, "text/plain", new byte[0]);
            return;
        }
        String liveExt = "m3u8".equals(p.get("output")) ? "m3u8" : "ts";
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : data.getAsJsonArray("live_streams")) {
            JsonObject o = e.getAsJsonObject();
            entry(m3u, o.get("name").getAsString(), o.get("stream_icon").getAsString(), group("live_categories", o),
                    "live/" + u + "/" + pw + "/" + o.get("stream_id").getAsString() + "." + liveExt);
        }
        for (JsonElement e : data.getAsJsonArray("vod_streams")) {
            JsonObject o = e.getAsJsonObject();
            entry(m3u, o.get("name").getAsString(), o.get("stream_icon").getAsString(), group("vod_categories", o),
                    "movie/" + u + "/" + pw + "/" + o.get("stream_id").getAsString() + "." + o.get("container_extension").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject series = e.getAsJsonObject();
            JsonObject episodes = data.getAsJsonObject("series_info").getAsJsonObject(series.get("series_id").getAsString()).getAsJsonObject("episodes");
            for (Map.Entry<String, JsonElement> season : episodes.entrySet()) {
                for (JsonElement ep : season.getValue().getAsJsonArray()) {
                    JsonObject o = ep.getAsJsonObject();
                    entry(m3u, o.get("title").getAsString(), series.get("cover").getAsString(), group("series_categories", series),
                            "series/" + u + "/" + pw + "/" + o.get("id").getAsString() + "." + o.get("container_extension").getAsString());
                }
            }
        }
        send(ex, 200, "audio/x-mpegurl", m3u.toString().replace("{base}", base).getBytes(UTF_8));
    }

    static void entry(StringBuilder m3u, String name, String logo, String group, String url) {
        m3u.append("#EXTINF:-1 tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append("\",").append(name).append("\n{base}").append(url).append("\n");
    }

    String group(String categories, JsonObject item) {
        JsonObject category = find(categories, "category_id", item.get("category_id").getAsString());
        return category == null ? "" : category.get("category_name").getAsString();
    }

    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    // ---- requests and replies ----

    /** The query string, then the body (multipart/form-data or URL-encoded), name to value. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), map);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
                if (m.find()) {
                    String value = part.substring(head + 4);
                    value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                    map.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else if (body.length > 0) {
            urlEncoded(new String(body, UTF_8), map);
        }
        return map;
    }

    static void urlEncoded(String text, Map<String, String> map) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** Sends the JSON with {base} and {port} made the address this request came to. */
    void json(HttpExchange ex, int code, JsonElement reply, String base) throws IOException {
        String port = base.substring(base.lastIndexOf(':') + 1, base.length() - 1);
        send(ex, code, JSON, gson.toJson(reply).replace("{base}", base).replace("{port}", port).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- media made in code ----

    /** A plain PNG poster whose colour follows its name. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * An MPEG transport stream: PAT, PMT (program 1, MPEG-1 audio on PID 0x100, which carries the
     * PCR), then one PES per MPEG-1 Layer III frame of silence (128 kbit/s, 44.1 kHz, mono).
     */
    static byte[] mpegTs(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] counters = new int[0x2000];
        packets(out, counters, 0x0000, section(0x00, 1, new byte[]{0x00, 0x01, (byte) 0xF0, 0x00}), -1);
        packets(out, counters, 0x1000, section(0x02, 1, new byte[]{(byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x03, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00}), -1);
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        int frames = seconds * 44100 / 1152;
        for (int i = 0; i < frames; i++) {
            long time = i * 1152L * 90000 / 44100;
            long pts = time + 90000;
            byte[] pes = new byte[14 + frame.length];
            pes[2] = 1;
            pes[3] = (byte) 0xC0;
            pes[4] = (byte) ((8 + frame.length) >> 8);
            pes[5] = (byte) (8 + frame.length);
            pes[6] = (byte) 0x80;
            pes[7] = (byte) 0x80;
            pes[8] = 5;
            pes[9] = (byte) (0x21 | ((pts >> 29) & 0x0E));
            pes[10] = (byte) (pts >> 22);
            pes[11] = (byte) (((pts >> 14) & 0xFE) | 1);
            pes[12] = (byte) (pts >> 7);
            pes[13] = (byte) (((pts << 1) & 0xFE) | 1);
            System.arraycopy(frame, 0, pes, 14, frame.length);
            packets(out, counters, 0x100, pes, time);
        }
        return out.toByteArray();
    }

    /** A PSI section with its pointer field and CRC, padded with 0xFF to one packet's payload. */
    static byte[] section(int tableId, int tableIdExtension, byte[] body) {
        byte[] s = new byte[184];
        Arrays.fill(s, (byte) 0xFF);
        int length = 5 + body.length + 4;
        s[0] = 0;
        s[1] = (byte) tableId;
        s[2] = (byte) (0xB0 | (length >> 8));
        s[3] = (byte) length;
        s[4] = (byte) (tableIdExtension >> 8);
        s[5] = (byte) tableIdExtension;
        s[6] = (byte) 0xC1;
        s[7] = 0;
        s[8] = 0;
        System.arraycopy(body, 0, s, 9, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < 9 + body.length; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            s[9 + body.length + i] = (byte) (crc >> (24 - 8 * i));
        }
        return s;
    }

    /** Splits payload into 188-byte packets; the first carries the PCR when pcr >= 0. */
    static void packets(ByteArrayOutputStream out, int[] counters, int pid, byte[] payload, long pcr) {
        for (int pos = 0; pos < payload.length; ) {
            boolean first = pos == 0;
            int pcrBytes = first && pcr >= 0 ? 8 : 0;
            int n = Math.min(184 - pcrBytes, payload.length - pos);
            int field = 184 - n;
            byte[] p = new byte[188];
            p[0] = 0x47;
            p[1] = (byte) ((first ? 0x40 : 0) | (pid >> 8));
            p[2] = (byte) pid;
            p[3] = (byte) ((field > 0 ? 0x30 : 0x10) | counters[pid]);
            counters[pid] = (counters[pid] + 1) & 15;
            if (field > 0) {
                p[4] = (byte) (field - 1);
                Arrays.fill(p, 5, 4 + field, (byte) 0xFF);
                if (field > 1) {
                    p[5] = (byte) (pcrBytes > 0 ? 0x10 : 0x00);
                }
                if (pcrBytes > 0) {
                    p[6] = (byte) (pcr >> 25);
                    p[7] = (byte) (pcr >> 17);
                    p[8] = (byte) (pcr >> 9);
                    p[9] = (byte) (pcr >> 1);
                    p[10] = (byte) (((pcr & 1) << 7) | 0x7E);
                    p[11] = 0;
                }
            }
            System.arraycopy(payload, pos, p, 4 + field, n);
            out.write(p, 0, 188);
            pos += n;
        }
    }
}
