// Stand-in for the app's own backend on port 4661 and for the film pages it fetches: a small JDK
// HTTP server on 127.0.0.1. POSTed paths are answered from stubs/server/data.json, encrypted with
// the app's own codec where the protocol wants it; GETs serve the files under stubs/server/pages.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class BackendServer {
    public static final int PORT = 4661;
    public static final Path ROOT = Paths.get("stubs", "server");
    /** Every request seen, as "METHOD /path body", for runs that want to know what was sent. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** The headers of each request, in the order of {@link #requests}. */
    public static final List<Headers> headers = new CopyOnWriteArrayList<>();
    public static JSONObject data;
    private static HttpServer http;

    private BackendServer() {
    }

    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        try {
            data = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("stubs/server/data.json", e);
        }
        requests.clear();
        headers.clear();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", BackendServer::handle);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        synchronized (requests) {
            requests.add(exchange.getRequestMethod() + " /" + path + (text.isEmpty() ? "" : " " + text));
            headers.add(exchange.getRequestHeaders());
        }
        byte[] reply = null;
        String type = "application/json; charset=utf-8";
        try {
            if ("POST".equals(exchange.getRequestMethod()) && !path.contains("/")) {
                JSONObject answer = Backend.answer(path, text.isEmpty() ? new JSONObject() : new JSONObject(text));
                if (answer != null) {
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                Path file = ROOT.resolve("pages").resolve(path).normalize();
                if (file.startsWith(ROOT.resolve("pages")) && Files.isRegularFile(file)) {
                    reply = Files.readAllBytes(file);
                    type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                }
            }
        } catch (Exception e) {
            reply = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }
}
