// Replacement for the app's webpack server: a small HTTP JSON store on this machine.
package webpack;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class WebpackServer {

    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";
    // Pro activation codes are never held here, so activation is always refused.
    private static final Pattern CODE = Pattern.compile("\"code\"\\s*:");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("webpack server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        Map<String, String> store = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, store));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Map<String, String> store) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String key = key(exchange.getRequestURI().getPath());
            if (method.equals("POST") && key.isEmpty()) {
                String body = readBody(exchange);
                if (!acceptable(body)) {
                    send(exchange, 400, "{\"error\":\"bad request\"}");
                    return;
                }
                String id = newKey();
                while (store.putIfAbsent(id, body) != null) {
                    id = newKey();
                }
                send(exchange, 201, "{\"id\":\"" + id + "\"}");
            } else if (method.equals("GET") && !key.isEmpty()) {
                String value = store.get(key);
                if (value == null) {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                } else {
                    send(exchange, 200, value);
                }
            } else if (method.equals("PUT") && !key.isEmpty()) {
                String body = readBody(exchange);
                if (!acceptable(body)) {
                    send(exchange, 400, "{\"error\":\"bad request\"}");
                } else if (store.replace(key, body) == null) {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                } else {
                    send(exchange, 200, body);
                }
            } else {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
            }
        } finally {
            exchange.close();
        }
    }

    // The last path segment; empty for the base.
    private static String key(String path) {
        if (path == null) {
            return "";
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean acceptable(String body) {
        String trimmed = body.trim();
        return trimmed.startsWith("{") && trimmed.endsWith("}") && !CODE.matcher(trimmed).find();
    }

    private static String newKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            key.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return key.toString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
