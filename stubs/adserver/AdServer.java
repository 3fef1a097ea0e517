/*
 * Replacement for the credits wall's ad server (the SDK's StorageKeys.SERVER_URL): settings (the
 * daily cap), ad lists by tab and page from stubs/adserver/ads.json, reports and actions (an
 * install answers its ad's credits and wait), status queries, the install files and placeholder
 * images from stubs/adserver/img. JSON in the shape of the SDK's RootNode. Listens on
 * 127.0.0.1:18081 only; paths are read from the project folder (the working directory).
 * Alone: mvn -q compile exec:java -Dexec.mainClass=adserver.AdServer
 */
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdServer {

    public static final int PORT = 18081;
    private static final int PAGE_SIZE = 10;
    private static final File DIR = new File("stubs/adserver");
    private static AdServer running;

    private final List<JsonObject> ads = new ArrayList<>();
    /** Every reported action, in order. */
    private final List<JsonObject> actions = new ArrayList<>();
    /** Ads whose install was reported (credited once). */
    private final Set<Integer> installed = new HashSet<>();
    private int mostDownload = 6;

    public static synchronized AdServer start() throws IOException {
        if (running == null)
            running = new AdServer();
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("ad server on http://127.0.0.1:" + PORT + "/");
    }

    private AdServer() throws IOException {
        String json = new String(Files.readAllBytes(new File(DIR, "ads.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement ad : JsonParser.parseString(json).getAsJsonArray())
            ads.add(ad.getAsJsonObject());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The daily cap that /setting answers. */
    public synchronized void setMostDownload(int cap) {
        mostDownload = cap;
    }

    /** How many actions of this type were reported for the ad (any ad when adId is null). */
    public synchronized int countActions(Integer adId, int type) {
        int n = 0;
        for (JsonObject a : actions)
            if (num(a, "type", 0) == type && (adId == null || num(a, "adId", 0) == adId))
                n++;
        return n;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            File file = new File(DIR, "img/" + new File(path).getName());
            send(ex, file.isFile() ? Files.readAllBytes(file.toPath()) : null, "image/png");
        } else if (path.startsWith("/apk/")) {
            JsonObject ad = find(num(path.replaceAll("\\D", "")));
            send(ex, ad == null ? null : apk(ad), "application/vnd.android.package-archive");
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject answer = switch (path) {
                case "/setting" -> setting();
                case "/load" -> load(obj(req, "body"));
                case "/report" -> req.has("params") ? search(req.getAsJsonObject("params")) : report(obj(req, "actionNode"));
                case "/query" -> query(num(obj(req, "body"), "id", 0));
                default -> null;
            };
            send(ex, answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private JsonObject setting() {
        JsonObject s = new JsonObject();
        s.addProperty("mostDownload", String.valueOf(mostDownload));
        return s;
    }

    private JsonObject load(JsonObject body) {
        int category = num(body, "category", 1);
        List<JsonObject> tab = new ArrayList<>();
        for (JsonObject ad : ads)
            if (num(ad, "adType", 0) == category)
                tab.add(ad);
        return page(tab, category, num(body, "pageIndex", 1));
    }

    /** NodeFactory's params: the ads of adType, on page, matching packageName and keyword when given. */
    private JsonObject search(JsonObject params) {
        int adType = num(params, "adType", 1);
        String pkg = params.has("packageName") ? params.get("packageName").getAsString() : null;
        String keyword = params.has("keyword") ? params.get("keyword").getAsString() : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ad : ads)
            if (num(ad, "adType", 0) == adType && (pkg == null || pkg.equals(ad.get("packageName").getAsString()))
                    && (keyword == null || ad.get("name").getAsString().contains(keyword) || ad.get("text").getAsString().contains(keyword)))
                found.add(ad);
        return page(found, adType, num(params, "page", 1));
    }

    private JsonObject page(List<JsonObject> all, int category, int page) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++)
            items.add(all.get(i));
        JsonObject body = new JsonObject();
        body.addProperty("category", category);
        body.addProperty("pageIndex", page);
        body.addProperty("totalCount", all.size());
        body.add("items", items);
        return wrap(body);
    }

    /** Records the actions; an install (7) of an ad not yet credited answers its credits and wait. */
    private JsonObject report(JsonObject actionNode) {
        JsonArray list = actionNode.has("actions") ? actionNode.getAsJsonArray("actions") : new JsonArray();
        JsonObject body = new JsonObject();
        for (int i = 0; i < list.size(); i++) {
            JsonObject action = list.get(i).getAsJsonObject();
            actions.add(action);
            int adId = num(action, "adId", 0);
            if (i > 0)
                continue;
            body.addProperty("id", adId);
            JsonObject ad = find(adId);
            if (num(action, "type", 0) == 7 && ad != null && installed.add(adId)) {
                body.add("credits", ad.get("credits"));
                body.add("wait", ad.get("wait"));
            }
        }
        return wrap(body);
    }

    private JsonObject query(int id) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        JsonObject ad = find(id);
        if (ad != null && installed.contains(id))
            body.add("credits", ad.get("credits"));
        return wrap(body);
    }

    /** A small stand-in install file naming its ad. */
    private static byte[] apk(JsonObject ad) {
        return ("APK stand-in of ad " + ad.get("id") + " " + ad.get("packageName").getAsString() + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject find(int id) {
        for (JsonObject ad : ads)
            if (num(ad, "id", 0) == id)
                return ad;
        return null;
    }

    private static JsonObject wrap(JsonObject body) {
        JsonObject root = new JsonObject();
        root.add("body", body);
        return root;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static int num(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? num(o.get(key).getAsString()) : def;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void send(HttpExchange ex, byte[] data, String type) throws IOException {
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }
}
