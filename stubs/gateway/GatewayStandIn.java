/*
 * Stand-in for the app's backend gateway (the real server can't be had here): a small HTTP server
 * on 127.0.0.1. POST /<operationType> answers with the response that the data file holds for that
 * operation ("${gateway}" in the data becomes this server's address) and copies the body's retCode
 * into a retCode response header, as the real gateway does. Any request whose path the data does
 * not name (the file uploads that OkGo and the OSS SDK send) is stored in a folder and answered
 * with the data's "*upload" entry. Each request is logged (operation, headers, body).
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

public class GatewayStandIn {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String operation;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String operation, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.operation = operation;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JSONObject json() {
            return JSON.parseObject(bodyText());
        }
    }

    private final HttpServer server;
    private final String url;
    private final Path uploads;
    private volatile JSONObject data;
    private final List<Request> requests = new ArrayList<>();

    /** Starts on a free port of 127.0.0.1 and points the app's RPC client (system property gateway.url) at it. */
    public GatewayStandIn(String json) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        uploads = Files.createTempDirectory("gateway-uploads");
        setData(json);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("gateway.url", url);
    }

    public static GatewayStandIn fromFile(Path file) throws IOException {
        return new GatewayStandIn(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public String url() {
        return url;
    }

    public Path uploads() {
        return uploads;
    }

    /** Replaces the responses, e.g. between steps of a test. */
    public void setData(String json) {
        data = JSON.parseObject(json.replace("${gateway}", url));
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests made for one operation, oldest first. */
    public synchronized List<Request> requests(String operation) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) {
            if (r.operation.equals(operation)) found.add(r);
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String operation = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        byte[] body = exchange.getRequestBody().readAllBytes();
        Request request = new Request(exchange.getRequestMethod(), operation, headers, body);
        synchronized (this) {
            requests.add(request);
        }
        System.out.println("gateway: " + request.method + " /" + operation + " " + headers + " "
                + (body.length > 2000 ? body.length + " bytes" : request.bodyText()));

        Object answer = data.get(operation);
        if (answer == null) {
            if ("POST".equals(request.method) && !headers.getOrDefault("Content-Type", "").startsWith("multipart")
                    && !operation.contains("/")) {
                reply(exchange, 404, "{\"retCode\":\"404\",\"retInfo\":\"no data for " + operation + "\"}");
                return;
            }
            Path file = uploads.resolve(operation.replaceAll("[^A-Za-z0-9._-]", "_"));
            Files.write(file, body);
            answer = data.getOrDefault("*upload", new JSONObject());
        }
        String text = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
        if (answer instanceof JSONObject && ((JSONObject) answer).get("retCode") != null) {
            exchange.getResponseHeaders().add("retCode", ((JSONObject) answer).getString("retCode"));
        }
        reply(exchange, 200, text);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
