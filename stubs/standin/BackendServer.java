// Stand-in for the app's back-end and the outside hosts it calls (now-playing XML, song lookup, oEmbed):
// a loopback HTTP server that answers from a data folder of JSON. Start it with
// `new BackendServer(new File("stubs/standin/data")).start()`, then point the app at it with
// System.setProperty(BackendServer.SETTING, server.getUrl()) before the app starts. Each answer is
// computed from the request (ids, filters, pages); "https://data.example" in the data becomes this
// server's address, so file and image links reach it too. On start it also hands the search and
// recommendation stand-ins (Algolia, Cxense) the podcasts, episodes and recommendations it holds.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.algolia.instantsearch.core.helpers.Searcher;
import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.WidgetItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class BackendServer {
    /** The setting (a system property) that points the app's network calls at a server. */
    public static final String SETTING = "meradio.server";
    static final String DATA_HOST = "https://data.example";
    static final int PAGE_SIZE = 10;

    private final File dataDir;
    private HttpServer server;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        feedSearchStandIns();
        return this;
    }

    /**
     * Gives the search stand-in this server's podcasts and episodes (under the settings' search index)
     * and the recommendation stand-in the ids that recommendations.json lists per widget.
     */
    private void feedSearchStandIns() throws IOException {
        JSONArray records = new JSONArray();
        try {
            for (JsonObject playlist : allPlaylists()) {
                records.put(new JSONObject().put("objectID", playlist.get("id").getAsString()).put("doctype", "MCPlaylist")
                        .put("title", playlist.get("title").getAsString()).put("picture", playlist.get("artwork").getAsString()));
            }
            for (JsonObject audio : allAudio()) {
                long published = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(audio.get("updatedTime").getAsString()).getTime() / 1000;
                records.put(new JSONObject().put("objectID", audio.get("id").getAsString()).put("doctype", "MCAudio")
                        .put("title", audio.get("title").getAsString()).put("picture", audio.get("thumbnail").getAsString())
                        .put("publicationDate", published).put("durationFormatted", audio.has("duration") ? String.valueOf(audio.get("duration").getAsInt() / 60) : ""));
            }
            JsonElement settings = read("settings.json");
            JsonElement index = settings.isJsonObject() ? settings.getAsJsonObject().getAsJsonObject("android").get("algoliaIndex") : null;
            Searcher.setRecords(index == null ? "" : index.getAsString(), new JSONArray(records.toString().replace(DATA_HOST, getUrl())));
        } catch (JSONException | java.text.ParseException e) {
            throw new IOException(e);
        }
        JsonElement recommendations = read("recommendations.json");
        for (Map.Entry<String, JsonElement> widget : recommendations.isJsonObject() ? recommendations.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            List<WidgetItem> items = new ArrayList<>();
            for (JsonElement id : widget.getValue().getAsJsonArray()) {
                items.add(new WidgetItem(Collections.singletonMap("id", id.getAsString())));
            }
            CxenseSdk.getInstance().setWidgetItems(widget.getKey(), items);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/files/") || path.startsWith("/images/")) {
                File file = new File(dataDir, path.substring(1));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0], "application/octet-stream");
            } else if (path.equals("/public/nowplaying")) {
                send(exchange, 200, nowPlaying(first(query, "mountName")).getBytes(StandardCharsets.UTF_8), "text/xml");
            } else {
                JsonElement answer = answer(path, query);
                String json = answer == null ? "{}" : answer.toString().replace(DATA_HOST, getUrl());
                send(exchange, answer == null ? 404 : 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JsonElement answer(String path, Map<String, List<String>> query) throws IOException {
        switch (path) {
            case "/settings":
                return read("settings.json");
            case "/radio":
                return read("radio.json");
            case "/podcasts":
                return read("podcasts.json");
            case "/likes":
                JsonElement likes = read("likes.json").getAsJsonObject().get(first(query, "user"));
                return likes == null ? JsonParser.parseString("{\"meradio\":{}}") : likes;
            case "/merewards":
                return read("merewards.json").getAsJsonObject().get(first(query, "user"));
            case "/contents":
                return page(filter(read("contents.json").getAsJsonArray(), "stations", query.get("stations")), query);
            case "/events":
                return events(query);
            case "/episodes/latest":
                return page(sortByDate(latest(query.get("playlists")), "updatedTime"), query);
            case "/search":
                return songLookup(first(query, "term"));
            case "/oembed":
                JsonElement html = read("oembed.json").getAsJsonObject().get(first(query, "url"));
                if (html == null) return null;
                // The answer holds only the html field, unlike an oEmbed provider, whose answers
                // must also carry the type and version fields that the oEmbed standard requires.
                JsonObject embed = new JsonObject();
                embed.add("html", html);
                return embed;
            default:
                if (path.startsWith("/contents/")) {
                    return first(filter(read("contents.json").getAsJsonArray(), "id", Collections.singletonList(path.substring("/contents/".length()))));
                }
                if (path.startsWith("/audio/")) {
                    String id = path.substring("/audio/".length());
                    for (JsonElement audio : allAudio()) {
                        if (id.equals(audio.getAsJsonObject().get("id").getAsString())) return audio;
                    }
                    return null;
                }
                if (path.startsWith("/podcasts/") && path.endsWith("/playlists")) {
                    String parentId = path.substring("/podcasts/".length(), path.length() - "/playlists".length());
                    JsonArray playlists = new JsonArray();
                    for (JsonElement playlist : allPlaylists()) {
                        JsonElement parent = playlist.getAsJsonObject().get("podcastParentId");
                        if (parent != null && parentId.equals(parent.getAsString())) playlists.add(playlist);
                    }
                    return playlists;
                }
                return null;
        }
    }

    /** Events by ids, or by categories and a time window (today, tomorrow, this week), a page at a time. */
    private JsonElement events(Map<String, List<String>> query) throws IOException {
        JsonArray events = read("events.json").getAsJsonArray();
        if (query.containsKey("ids")) {
            return filter(events, "id", query.get("ids"));
        }
        JsonArray result = new JsonArray();
        List<String> categories = query.get("categories");
        String time = first(query, "time");
        for (JsonElement event : events) {
            String eventCategories = event.getAsJsonObject().get("eventCategories").getAsString().toLowerCase(Locale.US);
            boolean categoryMatches = categories == null || categories.contains("All");
            for (String category : categories == null ? Collections.<String>emptyList() : categories) {
                categoryMatches |= eventCategories.contains(category.toLowerCase(Locale.US));
            }
            if (categoryMatches && (time == null || inWindow(event.getAsJsonObject().get("startDate").getAsString(), time))) {
                result.add(event);
            }
        }
        return page(result, query);
    }

    private boolean inWindow(String startDate, String time) {
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(startDate).getTime();
            Calendar from = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);
            int days = 1;
            if ("tomorrow".equalsIgnoreCase(time)) {
                from.add(Calendar.DAY_OF_YEAR, 1);
            } else if ("thisweek".equalsIgnoreCase(time)) {
                days = 7;
            }
            long begin = from.getTimeInMillis();
            from.add(Calendar.DAY_OF_YEAR, days);
            return start >= begin && start < from.getTimeInMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** The now-playing XML for a mount, songs from nowplaying.json, newest first. */
    private String nowPlaying(String mount) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nowplaying-info-list>");
        JsonElement songs = read("nowplaying.json").getAsJsonObject().get(mount);
        for (JsonElement song : songs == null ? new JsonArray() : songs.getAsJsonArray()) {
            JsonObject s = song.getAsJsonObject();
            xml.append("<nowplaying-info mountName=\"").append(mount).append("\" type=\"track\">")
                    .append("<property name=\"cue_time_start\"><![CDATA[").append(s.get("start").getAsString()).append("]]></property>")
                    .append("<property name=\"cue_title\"><![CDATA[").append(s.get("title").getAsString()).append("]]></property>")
                    .append("<property name=\"track_artist_name\"><![CDATA[").append(s.get("artist").getAsString()).append("]]></property>")
                    .append("</nowplaying-info>");
        }
        return xml.append("</nowplaying-info-list>").toString();
    }

    /** Albums whose song and artist hold every word of the term. */
    private JsonElement songLookup(String term) throws IOException {
        JsonArray results = new JsonArray();
        for (JsonElement album : read("albums.json").getAsJsonArray()) {
            JsonObject a = album.getAsJsonObject();
            String text = (a.get("song").getAsString() + " " + a.get("artist").getAsString()).toLowerCase(Locale.US);
            boolean matches = term != null;
            for (String word : term == null ? new String[0] : term.toLowerCase(Locale.US).trim().split("\\s+")) {
                matches &= text.contains(word);
            }
            if (matches) results.add(a);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", results.size());
        answer.add("results", results);
        return answer;
    }

    /** Every playlist of every podcast category, each carrying its own audio list. */
    private List<JsonObject> allPlaylists() throws IOException {
        List<JsonObject> playlists = new ArrayList<>();
        for (JsonElement content : read("podcasts.json").getAsJsonArray()) {
            JsonElement categories = content.getAsJsonObject().get("categories");
            if (categories == null) continue;
            for (JsonElement category : categories.getAsJsonObject().getAsJsonArray("items")) {
                JsonElement list = category.getAsJsonObject().get("playlists");
                for (JsonElement playlist : list == null ? new JsonArray() : list.getAsJsonArray()) {
                    if (!playlists.contains(playlist.getAsJsonObject())) playlists.add(playlist.getAsJsonObject());
                }
            }
        }
        return playlists;
    }

    /** Every episode, each with its playlist (without the playlist's own audio list). */
    private List<JsonObject> allAudio() throws IOException {
        List<JsonObject> audios = new ArrayList<>();
        for (JsonObject playlist : allPlaylists()) {
            JsonObject owner = playlist.deepCopy();
            owner.remove("audio");
            JsonElement list = playlist.get("audio");
            for (JsonElement audio : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject withPlaylist = audio.getAsJsonObject().deepCopy();
                withPlaylist.add("playlist", owner);
                audios.add(withPlaylist);
            }
        }
        return audios;
    }

    private JsonArray latest(List<String> playlistIds) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonObject audio : allAudio()) {
            if (playlistIds != null && playlistIds.contains(audio.getAsJsonObject("playlist").get("id").getAsString())) {
                result.add(audio);
            }
        }
        return result;
    }

    /** Items whose field (a value, or a list of values or of objects with an id) meets one of the wanted ids. */
    private static JsonArray filter(JsonArray items, String field, List<String> wanted) {
        if (wanted == null) return items;
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonElement value = item.getAsJsonObject().get(field);
            List<JsonElement> values = new ArrayList<>();
            if (value != null && value.isJsonArray()) value.getAsJsonArray().forEach(values::add);
            else if (value != null) values.add(value);
            for (JsonElement v : values) {
                JsonElement id = v.isJsonObject() ? v.getAsJsonObject().get("id") : v;
                if (id != null && wanted.contains(id.getAsString())) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    private static JsonArray sortByDate(JsonArray items, String field) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(field).getAsString()).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static JsonArray page(JsonArray items, Map<String, List<String>> query) {
        int page = query.containsKey("page") ? Integer.parseInt(first(query, "page")) : 0;
        JsonArray result = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private JsonElement read(String name) throws IOException {
        File file = new File(dataDir, name);
        return file.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JsonArray();
    }

    private static JsonElement first(JsonArray items) {
        return items.size() == 0 ? null : items.get(0);
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseQuery(String raw) throws IOException {
        Map<String, List<String>> query = new TreeMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            query.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
