// Stand-in for the ads-config server at the splash's address (Splash_Act): a small working server on
// 127.0.0.1 that answers a posted {"package_name": ...} with the ad keys stored for that package in
// stubs/servers/ads-config.json, and refuses an unknown package name.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdsConfigServer {
    private static String url;
    private static JsonObject data;

    /** Starts the server once and points ads.config.url at it; returns that address. */
    public static synchronized String start() {
        if (url == null) {
            try (Reader in = Files.newBufferedReader(Paths.get("stubs/servers/ads-config.json"))) {
                data = JsonParser.parseReader(in).getAsJsonObject();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/firebase/api/", AdsConfigServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/firebase/api/";
            } catch (IOException e) {
                throw new IllegalStateException("ads-config server", e);
            }
        }
        System.setProperty("ads.config.url", url);
        return url;
    }

    private static void handle(HttpExchange ex) throws IOException {
        JsonElement keys = null;
        if (ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().equals("/firebase/api/getadskey")) {
            try {
                JsonElement name = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("package_name");
                keys = name == null ? null : data.get(name.getAsString());
            } catch (RuntimeException e) {
                // not a JSON object: refused below
            }
        }
        int status = 200;
        if (keys == null) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("error", "unknown package name");
            keys = refusal;
            status = 404;
        }
        VpnApiServer.send(ex, status, keys);
    }
}
