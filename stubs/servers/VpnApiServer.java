// Stand-in for the VPN API at Factory_Kt.BASE_URL and the banner endpoint at BASE_URL2: a small
// working server on 127.0.0.1 serving the countries, their OpenVPN configs and one banner from
// stubs/servers/vpn-api.json, issuing tokens and checking them before a config is handed out.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VpnApiServer {
    private static String url;
    private static final Map<Long, String> tokens = new ConcurrentHashMap<>();
    private static final AtomicLong lastUser = new AtomicLong();
    private static final Pattern REMOTE = Pattern.compile("(?m)^remote\\s+(\\S+)");
    private static JsonObject data;

    /** Starts the server once and points vpn.api.url and vpn.banner.url at it; returns the API address. */
    public static synchronized String start() {
        if (url == null) {
            try (Reader in = Files.newBufferedReader(Paths.get("stubs/servers/vpn-api.json"))) {
                data = JsonParser.parseReader(in).getAsJsonObject();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/api/", VpnApiServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
            } catch (IOException e) {
                throw new IllegalStateException("VPN API server", e);
            }
        }
        System.setProperty("vpn.api.url", url);
        System.setProperty("vpn.banner.url", url + "getMessage");
        return url;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        boolean post = ex.getRequestMethod().equals("POST");
        if (path.equals("getMessage")) {
            JsonObject answer = new JsonObject();
            answer.add("banner", data.get("banner"));
            send(ex, 200, answer);
        } else if (post && path.equals("createToken")) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) token.append(String.format("%02x", b));
            long user = lastUser.incrementAndGet();
            tokens.put(user, token.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("id_user", user);
            answer.addProperty("token", token.toString());
            send(ex, 200, answer);
        } else if (post && path.equals("getCountries")) {
            JsonArray list = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("countries")) {
                JsonObject country = c.getAsJsonObject().deepCopy();
                country.remove("config");
                list.add(country);
            }
            send(ex, 200, list);
        } else if (post && path.equals("getConfig")) {
            String user = form.get("id_user");
            String token = user == null ? null : tokens.get(parseLong(user));
            if (token == null || !token.equals(form.get("token"))) {
                refuse(ex, 401, "unknown user or token");
                return;
            }
            for (JsonElement c : data.getAsJsonArray("countries")) {
                JsonObject country = c.getAsJsonObject();
                if (String.valueOf(country.get("id_country").getAsLong()).equals(form.get("id_country"))) {
                    String config = country.get("config").getAsString();
                    Matcher remote = REMOTE.matcher(config);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id_country", country.get("id_country").getAsLong());
                    answer.addProperty("config", config);
                    answer.addProperty("connect", System.currentTimeMillis() / 1000);
                    answer.addProperty("ip", remote.find() ? remote.group(1) : "");
                    send(ex, 200, answer);
                    return;
                }
            }
            refuse(ex, 404, "unknown country");
        } else {
            refuse(ex, 404, "unknown request");
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void refuse(HttpExchange ex, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        send(ex, status, answer);
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
