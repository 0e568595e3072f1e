// Stand-in for the servers the app talks to (its backend, the template images, the image services),
// one HTTP server on 127.0.0.1 at the port of the app's base_url setting (res/values/config.xml).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import legal.AppEnvironment;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class StubServer {
    static final Gson GSON = new Gson();
    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once; a server already listening on the port (another run) is kept. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            int port = URI.create(AppEnvironment.INSTANCE.getConfig().getUrls().get("base_url")).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        }
        Backend.register(server);
        Templates.register(server);
        Images.register(server);
        Baidu.register(server);
        Faces.register(server);
        Painting.register(server);
        server.start();
    }

    static void route(HttpServer s, String path, HttpHandler handler) {
        s.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                // Any exception a handler throws, such as a missing JSON field or base64 that
                // can't be decoded, is answered here as HTTP 500 with the exception text as plain
                // text, unlike the image services, which answer such failures as JSON carrying
                // error_code and error_msg.
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = GSON.fromJson(text, JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    static void json(HttpExchange exchange, Object reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static BufferedImage decode(String base64) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String pngBase64(BufferedImage image) throws IOException {
        return Base64.getEncoder().encodeToString(png(image));
    }
}
