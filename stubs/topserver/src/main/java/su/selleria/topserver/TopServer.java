/*
 * Stand-in for the network's top server, the HTTP service behind the mod's RemoteTopManager. It keeps what it is
 * given in memory and answers with it; nothing is made up.
 *
 *   GET  /votetop.php?type=coins|votes        a vote top: [{"place":1,"playerName":"A","amount":100}, ...], most first
 *   POST /votetop.php?type=coins|votes        sets that vote top from [{"playerName":"A","amount":100}, ...]
 *   POST /top.php?name=<top>&server=<server>  replaces that server's rows of a top: [{"name":"A","value":5,...}, ...]
 *   GET  /top.php?name=<top>                  the rows of all servers, each with its "server", highest value first
 *
 * Run: TopServer [port, default 8765] [file]; the file, if given, holds the vote tops to start with:
 * {"coins": [...], "votes": [...]}, each list as POST /votetop.php takes it.
 */
package su.selleria.topserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TopServer {
    private static final Set<String> VOTE_TOPS = Set.of("coins", "votes");

    /** Vote top name to its rows, most first, places set. */
    private final Map<String, JsonArray> voteTops = new ConcurrentHashMap<>();
    /** Top name to server name to that server's rows. */
    private final Map<String, Map<String, JsonArray>> tops = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts serving on 127.0.0.1 at [port] (0: any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/votetop.php", exchange -> handle(exchange, this::voteTop));
        server.createContext("/top.php", exchange -> handle(exchange, this::top));
        server.start();
        return server.getAddress().getPort();
    }

    /** Sets a vote top from rows of playerName and amount; places follow the amount, most first. */
    public void setVoteTop(String type, JsonArray rows) {
        List<JsonObject> sorted = new ArrayList<>();
        rows.forEach(row -> sorted.add(row.getAsJsonObject().deepCopy()));
        sorted.sort(Comparator.comparingInt((JsonObject row) -> row.get("amount").getAsInt()).reversed());
        JsonArray top = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty("place", i + 1);
            top.add(sorted.get(i));
        }
        voteTops.put(type, top);
    }

    private String voteTop(String method, Map<String, String> query, String body) {
        String type = query.get("type");
        if (!VOTE_TOPS.contains(type)) throw new NotFound();
        if (method.equals("POST")) {
            setVoteTop(type, JsonParser.parseString(body).getAsJsonArray());
            return "{}";
        }
        return voteTops.getOrDefault(type, new JsonArray()).toString();
    }

    private String top(String method, Map<String, String> query, String body) {
        String name = query.get("name");
        if (name == null) throw new NotFound();
        Map<String, JsonArray> servers = tops.computeIfAbsent(name, key -> new ConcurrentHashMap<>());
        if (method.equals("POST")) {
            String serverName = query.get("server");
            if (serverName == null) throw new NotFound();
            servers.put(serverName, JsonParser.parseString(body).getAsJsonArray());
            return "{}";
        }
        List<JsonObject> rows = new ArrayList<>();
        servers.forEach((serverName, serverRows) -> serverRows.forEach(row -> {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.addProperty("server", serverName);
            rows.add(copy);
        }));
        rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("value").getAsInt()).reversed());
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return answer.toString();
    }

    private interface Handler {
        String answer(String method, Map<String, String> query, String body);
    }

    private static final class NotFound extends RuntimeException {
    }

    private static void handle(HttpExchange exchange, Handler handler) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = handler.answer(exchange.getRequestMethod(), query(exchange.getRequestURI().getRawQuery()), body);
        } catch (NotFound e) {
            status = 404;
            answer = "{}";
        } catch (RuntimeException e) {
            status = 400;
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        TopServer topServer = new TopServer();
        if (args.length > 1) {
            JsonObject start = JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonObject();
            for (Map.Entry<String, JsonElement> top : start.entrySet()) {
                topServer.setVoteTop(top.getKey(), top.getValue().getAsJsonArray());
            }
        }
        int port = topServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Top server listening on http://127.0.0.1:" + port);
    }
}
