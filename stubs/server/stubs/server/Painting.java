// Stand-in for the AI painting task service (VILG-style): a submitted {text, style} gets a task id; the
// first query of a task answers status 0 (waiting), later ones status 1 with the URLs of four pictures this
// server draws from the keyword and style (colours and shapes seeded by their hash). A blank keyword ends
// with no pictures.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Painting {
    private static final Map<Integer, JsonObject> TASKS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    private static final Pattern IMAGE = Pattern.compile("/painting/(\\d+)_(\\d)\\.png");
    private static final int PICTURES = 4;

    private Painting() {
    }

    static void register(HttpServer s) {
        StubServer.route(s, "/rpc/2.0/ernievilg/v1/txt2img", exchange -> {
            JsonObject req = StubServer.body(exchange);
            int id = IDS.incrementAndGet();
            JsonObject task = new JsonObject();
            task.addProperty("text", req.has("text") ? req.get("text").getAsString() : "");
            task.addProperty("style", req.has("style") ? req.get("style").getAsString() : "");
            task.addProperty("polls", 0);
            TASKS.put(id, task);
            JsonObject data = new JsonObject();
            data.addProperty("taskId", id);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            StubServer.json(exchange, reply);
        });
        StubServer.route(s, "/rpc/2.0/ernievilg/v1/getImg", exchange -> {
            JsonObject req = StubServer.body(exchange);
            int id = req.has("taskId") ? req.get("taskId").getAsInt() : 0;
            JsonObject task = TASKS.get(id), reply = new JsonObject();
            if (task == null) {
                reply.addProperty("error_code", 282004);
                reply.addProperty("error_msg", "task not found");
                StubServer.json(exchange, reply);
                return;
            }
            int polls = task.get("polls").getAsInt() + 1;
            task.addProperty("polls", polls);
            JsonObject data = new JsonObject();
            data.addProperty("taskId", id);
            // The task counts as done from its second query on, however little time has passed.
            // With the real service, drawing takes its own time, and a task can stay waiting
            // through many queries.
            data.addProperty("status", polls > 1 ? 1 : 0);
            data.addProperty("waiting", polls > 1 ? "0" : "1");
            if (polls > 1) {
                JsonArray urls = new JsonArray();
                // The picture URLs point back at this server through the request's Host header.
                // The picture is drawn again from the stored text and style each time it is
                // fetched.
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                for (int i = 0; !task.get("text").getAsString().isBlank() && i < PICTURES; i++) {
                    JsonObject url = new JsonObject();
                    url.addProperty("image", host + "/painting/" + id + "_" + i + ".png");
                    urls.add(url);
                }
                data.add("imgUrls", urls);
            }
            reply.add("data", data);
            StubServer.json(exchange, reply);
        });
        StubServer.route(s, "/painting/", exchange -> {
            Matcher m = IMAGE.matcher(exchange.getRequestURI().getPath());
            JsonObject task = m.matches() ? TASKS.get(Integer.parseInt(m.group(1))) : null;
            if (task == null) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            BufferedImage image = draw(task.get("text").getAsString(), task.get("style").getAsString(), Integer.parseInt(m.group(2)));
            StubServer.send(exchange, 200, "image/png", StubServer.png(image));
        });
    }

    /** Background hue from the style, shapes and their colours from the keyword, varied per picture. */
    static BufferedImage draw(String text, String style, int index) {
        Random random = new Random(31L * text.hashCode() + index);
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((style.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        g.fillRect(0, 0, 256, 256);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(random.nextInt(0xffffff)));
            int x = random.nextInt(256), y = random.nextInt(256), size = 16 + random.nextInt(96);
            if (random.nextBoolean()) g.fillOval(x - size / 2, y - size / 2, size, size);
            else g.fillRect(x - size / 2, y - size / 2, size, size);
        }
        g.dispose();
        return image;
    }
}
