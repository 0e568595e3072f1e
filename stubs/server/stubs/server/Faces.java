// Stand-in for the face-merge and age services, and the host of their template images.
// POST /face/merge {image: base64 photo, template: URL of /face/NAME.png} blends the template's centre into the photo;
// POST /face/age {image, age} greys and lightens the photo for older ages, smooths and brightens it for younger
// (the older or younger than 25, the stronger);
// GET /face/NAME.png draws template NAME (a coloured oval on a tinted ground, colours taken from the whole name, so
// that names differing in one digit get far-apart hues).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Faces {
    private static final Pattern NAME = Pattern.compile(".*/face/(\\w+)\\.png");

    private Faces() {
    }

    static void register(HttpServer s) {
        StubServer.route(s, "/face/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher m = NAME.matcher(path);
            if (path.equals("/face/merge")) merge(exchange);
            else if (path.equals("/face/age")) age(exchange);
            else if (m.matches()) StubServer.send(exchange, 200, "image/png", StubServer.png(template(m.group(1), 240, 320)));
            else StubServer.send(exchange, 404, "text/plain", new byte[0]);
        });
    }

    static BufferedImage template(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        float hue = (float) (name.hashCode() * 0.618034 % 1);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.3f, 0.95f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.getHSBColor(hue, 0.8f, 0.7f));
        g.fillOval(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        return image;
    }

    /** Half-and-half mix of the photo and the template inside the central ellipse; the rest stays the photo. */
    private static void merge(HttpExchange exchange) throws IOException {
        JsonObject req = StubServer.body(exchange);
        JsonObject reply = new JsonObject();
        BufferedImage photo = Baidu.photo(req);
        Matcher m = NAME.matcher(req.has("template") ? req.get("template").getAsString() : "");
        if (photo == null || !m.matches()) {
            reply.addProperty("error_code", photo == null ? 222201 : 222203);
            reply.addProperty("error_msg", photo == null ? "图片格式错误" : "模板图片不存在");
            StubServer.json(exchange, reply);
            return;
        }
        int w = photo.getWidth(), h = photo.getHeight();
        // Only the NAME in the template URL is used, and whatever the host, the template is
        // redrawn at the photo's size. A face-merge service given a template URL downloads the
        // image from that URL instead.
        BufferedImage tpl = template(m.group(1), w, h);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - w / 2.0) / (w / 4.0), dy = (y - h / 2.0) / (h / 4.0);
                int p = photo.getRGB(x, y);
                out.setRGB(x, y, dx * dx + dy * dy <= 1 ? mix(p, tpl.getRGB(x, y), 0.5) : p);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("merge_image", StubServer.pngBase64(out));
        reply.addProperty("error_code", 0);
        reply.add("result", result);
        StubServer.json(exchange, reply);
    }

    private static void age(HttpExchange exchange) throws IOException {
        JsonObject req = StubServer.body(exchange);
        JsonObject reply = new JsonObject();
        BufferedImage photo = Baidu.photo(req);
        int age = req.has("age") ? req.get("age").getAsInt() : 0;
        if (photo == null || age < 1 || age > 100) {
            reply.addProperty("errorMsg", photo == null ? "图片格式错误" : "年龄超出范围");
            StubServer.json(exchange, reply);
            return;
        }
        int w = photo.getWidth(), h = photo.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        double old = Math.max(0, Math.min(1, (age - 25) / 40.0)), young = Math.max(0, Math.min(1, (25 - age) / 20.0));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = photo.getRGB(x, y);
                if (young > 0) {
                    int r = 0, g = 0, b = 0, n = 0;
                    for (int j = Math.max(0, y - 1); j <= Math.min(h - 1, y + 1); j++) {
                        for (int i = Math.max(0, x - 1); i <= Math.min(w - 1, x + 1); i++) {
                            int q = photo.getRGB(i, j);
                            r += q >> 16 & 255;
                            g += q >> 8 & 255;
                            b += q & 255;
                            n++;
                        }
                    }
                    int up = (int) (50 * young);
                    p = mix(p, Math.min(255, r / n + up) << 16 | Math.min(255, g / n + up) << 8 | Math.min(255, b / n + up), young);
                } else {
                    int grey = ((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) / 3;
                    int light = Math.min(255, grey + (int) (60 * old));
                    p = mix(p, light << 16 | light << 8 | light, old);
                }
                out.setRGB(x, y, p);
            }
        }
        reply.addProperty("image", StubServer.pngBase64(out));
        StubServer.json(exchange, reply);
    }

    private static int mix(int a, int b, double t) {
        int r = (int) ((a >> 16 & 255) * (1 - t) + (b >> 16 & 255) * t);
        int g = (int) ((a >> 8 & 255) * (1 - t) + (b >> 8 & 255) * t);
        int bl = (int) ((a & 255) * (1 - t) + (b & 255) * t);
        return r << 16 | g << 8 | bl;
    }
}
