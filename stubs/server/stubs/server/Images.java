// Stand-in for the photo services (colourize, sharpen, lip colour, filters): each route takes
// {"image": base64, ...} and answers {"image": base64 PNG of the changed image}, or {"error_code", "error_msg"}
// when the sent image can't be read.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.function.BiFunction;

final class Images {
    private Images() {
    }

    static void register(HttpServer s) {
        route(s, "/image/colourize", (img, p) -> map(img, (r, g, b) -> {
            // grey level to a warm colour: shadows brown, highlights cream
            int l = (r * 299 + g * 587 + b * 114) / 1000;
            return rgb(l + (255 - l) * 2 / 5, l + (255 - l) / 6, l * 3 / 4);
        }));
        route(s, "/image/sharpen", (img, p) -> new ConvolveOp(new Kernel(3, 3,
                new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}), ConvolveOp.EDGE_NO_OP, null).filter(img, null));
        route(s, "/image/lips", (img, p) -> {
            int tr = p.get("r").getAsInt(), tg = p.get("g").getAsInt(), tb = p.get("b").getAsInt();
            // reddish pixels take the lip colour at their own brightness, 70 % strength
            return map(img, (r, g, b) -> {
                if (r < g + 40 || r < b + 40) return rgb(r, g, b);
                float k = Math.max(r, Math.max(g, b)) / 255f;
                return rgb((int) (r * 0.3 + tr * k * 0.7), (int) (g * 0.3 + tg * k * 0.7), (int) (b * 0.3 + tb * k * 0.7));
            });
        });
        route(s, "/image/filter", (img, p) -> {
            int id = p.get("filter_id").getAsInt();
            float t = (p.has("intensity") ? p.get("intensity").getAsInt() : 100) / 100f;
            return map(img, (r, g, b) -> {
                int l = (r * 299 + g * 587 + b * 114) / 1000;
                int[] c;
                switch (id) {
                    case 2: c = new int[]{r + (255 - r) / 3, g + (255 - g) / 3, b + (255 - b) / 3}; break; // 白皙: lighter
                    case 9: c = new int[]{(r - 128) * 5 / 4 + 140, (g - 128) * 5 / 4 + 140, (b - 128) * 5 / 4 + 150}; break; // 清透: contrast, cool
                    case 13: c = new int[]{(r + l) / 2 * 9 / 10 + 20, (g + l) / 2 * 9 / 10 + 20, (b + l) / 2 * 9 / 10 + 20}; break; // 哑灰: muted
                    case 15: c = new int[]{r + 10, g + 5, b - 10}; break; // 自然: warm
                    case 17: c = new int[]{l, l, l}; break; // 黑白
                    default: c = new int[]{r + 15, g + 8, b}; break; // 默认: slight warm
                }
                return rgb((int) (r + (c[0] - r) * t), (int) (g + (c[1] - g) * t), (int) (b + (c[2] - b) * t));
            });
        });
    }

    interface Pixel {
        int apply(int r, int g, int b);
    }

    private static int rgb(int r, int g, int b) {
        return Math.min(255, Math.max(0, r)) << 16 | Math.min(255, Math.max(0, g)) << 8 | Math.min(255, Math.max(0, b));
    }

    private static BufferedImage map(BufferedImage img, Pixel f) {
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y);
                out.setRGB(x, y, f.apply(c >> 16 & 255, c >> 8 & 255, c & 255));
            }
        }
        return out;
    }

    private static void route(HttpServer s, String path, BiFunction<BufferedImage, JsonObject, BufferedImage> work) {
        StubServer.route(s, path, exchange -> {
            JsonObject params = StubServer.body(exchange);
            BufferedImage img = params.has("image") ? StubServer.decode(params.get("image").getAsString()) : null;
            JsonObject reply = new JsonObject();
            if (img == null) {
                reply.addProperty("error_code", 216201);
                reply.addProperty("error_msg", "图片生成失败");
            } else {
                BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.getGraphics().drawImage(img, 0, 0, null);
                reply.addProperty("image", StubServer.pngBase64(work.apply(rgb, params)));
            }
            StubServer.json(exchange, reply);
        });
    }
}
