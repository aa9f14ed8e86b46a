// Stand-in for the app's shop server, which can't be had: a small HTTP server on this machine that
// answers the app's form POSTs and file uploads (/api/v2/<key>, /pubapi/<key>, /terminal/v1/<key>,
// /pay/...) in the envelope {"code":"01","msg":"…","resp":…}, from state it keeps in memory,
// seeded from seed/*.json; and the pictures it names (/images/, /pictures/, /avatars/), each the
// placeholder.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    /** Answers one endpoint key: returns what goes under "resp", or throws Refusal. */
    public interface Endpoint {
        Object handle(Request request);
    }

    private static final String[] kPrefixes = {"/api/v2/", "/pubapi/", "/terminal/v1/"};
    private static final String[] kPictureFolders = {"/images/", "/pictures/", "/avatars/"};

    public final State state;
    private final HttpServer mHttp;
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final Gson mGson = new Gson();

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    private ShopServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(baseUrl());
        Areas.register(this);
        mHttp.createContext("/", this::serve);
        for (String folder : kPictureFolders) {
            mHttp.createContext(folder, exchange -> send(exchange, "image/png", state.picture));
        }
        mHttp.setExecutor(Executors.newFixedThreadPool(4));
        mHttp.start();
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** The value for the app's welife.api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        mHttp.stop(0);
    }

    public void on(String key, Endpoint endpoint) {
        mEndpoints.put(key, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path;
        for (String prefix : kPrefixes) {
            if (path.startsWith(prefix)) {
                key = path.substring(prefix.length());
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = type.startsWith("multipart/form-data")
                ? multipart(read(exchange.getRequestBody(), StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9))
                : parse(read(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(parse(query));
        }
        JsonObject envelope = new JsonObject();
        Endpoint endpoint = mEndpoints.get(key);
        try {
            if (endpoint == null) {
                throw new Refusal("404", "接口不存在:" + key);
            }
            Object resp;
            synchronized (state) {
                resp = endpoint.handle(new Request(state, key, params));
            }
            envelope.addProperty("code", "01");
            envelope.addProperty("msg", "成功");
            envelope.add("resp", mGson.toJsonTree(resp == null ? new JsonObject() : resp));
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app joins "k=v" pairs with "&" and does not encode the values, so none are decoded. */
    static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    /** A file upload (read byte for byte): text parts as they are, a file part as the base64 of its bytes. */
    static Map<String, String> multipart(String body, String boundary) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                params.put(name.group(1), part.substring(0, head).contains("filename=")
                        ? Base64.getEncoder().encodeToString(content) : new String(content, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(charset);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server stand-in on " + server.baseUrl()
                + " (start the app with -Dwelife.api.base=" + server.baseUrl() + ")");
    }
}
