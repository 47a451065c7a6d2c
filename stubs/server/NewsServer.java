package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.List;

/**
 * Stands in for the app's own content servers (the hosts of UrlConstants and HostConfig: r., w., f. and
 * up.feedhub.example, auto.portalhub.example, api.feedhub.example, r. and w.api.example ..., and the AI
 * chat's api.portal.example): a plain HTTP server on this machine that answers the endpoints of the app's
 * lists, details, comments, search, user pages and AI chat from the data files of one folder (see
 * {@link Endpoints}), behind a loopback proxy that takes the app's https requests (see {@link ProxyFront}). Start: {@code java -cp ... server.NewsServer
 * [DATA_DIR [PORT [TRUST_STORE]]]}; the app's JVM is pointed at it by {@link #pointJvmAtThis}.
 */
public final class NewsServer {
    /** The port of the app's own local debug proxy (NetSwitches.getDefaultPort), taken when none is given. */
    public static final int DEFAULT_PORT = 8979;

    final NewsData data;
    /** Every request answered, as "path?params", latest last. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, Function<Request, JsonObject>> routes = new HashMap<>();
    /** The endpoints that answer an event stream: one JSON object a line. */
    private final Map<String, Function<Request, List<JsonObject>>> streams = new HashMap<>();
    private HttpServer http;
    private ProxyFront front;

    public NewsServer(File dataDir) throws IOException {
        data = new NewsData(dataDir);
        Endpoints endpoints = new Endpoints(data);
        endpoints.register(routes);
        new LiveInfo(data).register(routes);
        new LiveChat(data, endpoints).register(routes);
        endpoints.registerStreams(streams);
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the proxy's port. */
    public int start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "news-server-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.createContext(Relay.PATH, new Relay(data, log));
        http.start();
        front = new ProxyFront(port, http.getAddress().getPort());
        return front.port();
    }

    public void stop() throws IOException {
        front.close();
        http.stop(0);
    }

    /** Writes a trust store (PKCS12) that holds this server's certificate authority. */
    public void writeTrustStore(File file, String password) throws Exception {
        front.writeTrustStore(file, password);
    }

    /**
     * Points this JVM's https requests at the running server: its proxy settings and its trust store (a
     * file written beside the temp files). Both are read when the app builds its HTTP client.
     */
    public void pointJvmAtThis() throws Exception {
        File trust = File.createTempFile("news-server-trust", ".p12");
        trust.deleteOnExit();
        writeTrustStore(trust, "news-server");
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "news-server");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(front.port()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        String path = exchange.getRequestURI().getPath();
        log.add(path + "?" + request.params);
        if (streams.containsKey(path.substring(1))) {
            stream(exchange, streams.get(path.substring(1)).apply(request));
            return;
        }
        Function<Request, JsonObject> route = routes.getOrDefault(path.substring(1), routes.get(path.substring(path.lastIndexOf('/') + 1)));
        if (route == null && !request.get("chlid").isEmpty()) {
            // the cgi that a channel names for its list answers as a channel's list
            route = routes.get("getQQNewsUnreadList");
        }
        JsonObject answer = null;
        try {
            answer = route == null ? null : route.apply(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] body = answer == null ? "{\"ret\":-1,\"code\":-1,\"msg\":\"not served\"}".getBytes(StandardCharsets.UTF_8)
                : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends the lines one by one, each as soon as it is written, as a stream's answer comes. */
    private static void stream(HttpExchange exchange, List<JsonObject> lines) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (JsonObject line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        NewsServer server = new NewsServer(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        File trust = new File(args.length > 2 ? args[2] : "target/news-server-trust.p12");
        server.writeTrustStore(trust, "news-server");
        System.out.println("news server on 127.0.0.1:" + port + ", trust store " + trust + " (password news-server)");
        Thread.currentThread().join();
    }

    /** A request's url and form parameters (urlencoded, multipart or a JSON object, whose objects stay JSON text), by name. */
    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : body.split(boundary)) {
                    int name = part.indexOf("name=\"");
                    int start = part.indexOf("\r\n\r\n");
                    if (name >= 0 && start > name) {
                        params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                                part.substring(start + 4).replaceFirst("\r\n$", ""));
                    }
                }
            } else if (type.startsWith("application/json") && !body.isBlank()) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String get(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return "";
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
