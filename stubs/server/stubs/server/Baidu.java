// Stand-in for the cartoon-face and background-cutout services: a cartoon-styled copy of the sent photo
// (posterized colours, dark edges) and the person cut out of it (pixels that differ from the border colour).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;

final class Baidu {
    private Baidu() {
    }

    static void register(HttpServer s) {
        StubServer.route(s, "/rest/2.0/image-process/v1/selfie_anime", exchange -> {
            BufferedImage photo = photo(StubServer.body(exchange));
            JsonObject reply = photo == null ? error(216201, "image format error") : new JsonObject();
            if (photo != null) reply.addProperty("image", StubServer.pngBase64(cartoon(photo)));
            StubServer.json(exchange, reply);
        });
        StubServer.route(s, "/rest/2.0/image-classify/v1/body_seg", exchange -> {
            BufferedImage photo = photo(StubServer.body(exchange));
            BufferedImage person = photo == null ? null : cutOut(photo);
            JsonObject reply = person == null ? error(216202, "no person found") : new JsonObject();
            if (person != null) reply.addProperty("foreground", StubServer.pngBase64(person));
            StubServer.json(exchange, reply);
        });
    }

    /** The request's base64 "image", or null when it is missing or not an image. */
    static BufferedImage photo(JsonObject req) {
        try {
            return StubServer.decode(req.get("image").getAsString());
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", msg);
        return reply;
    }

    private static int luma(int rgb) {
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    /** Each channel cut to four levels; pixels where the brightness jumps become black outlines. */
    static BufferedImage cartoon(BufferedImage photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = photo.getRGB(x, y);
                int gx = luma(photo.getRGB(Math.min(x + 1, w - 1), y)) - luma(rgb);
                int gy = luma(photo.getRGB(x, Math.min(y + 1, h - 1))) - luma(rgb);
                int level = 0;
                for (int shift = 16; shift >= 0; shift -= 8) level = level << 8 | ((rgb >> shift & 255) + 42) / 85 * 85;
                out.setRGB(x, y, Math.abs(gx) + Math.abs(gy) > 48 ? 0 : level);
            }
        }
        return out;
    }

    /** The pixels far from the mean border colour, on a transparent image; null when there are none. */
    static BufferedImage cutOut(BufferedImage photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        long[] sum = new long[3];
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x > 0 && y > 0 && x < w - 1 && y < h - 1) continue;
                int rgb = photo.getRGB(x, y);
                for (int c = 0; c < 3; c++) sum[c] += rgb >> (16 - 8 * c) & 255;
                n++;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        boolean any = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = photo.getRGB(x, y), d = 0;
                for (int c = 0; c < 3; c++) d += Math.abs((rgb >> (16 - 8 * c) & 255) - (int) (sum[c] / n));
                if (d > 60) {
                    out.setRGB(x, y, 0xff000000 | rgb);
                    any = true;
                }
            }
        }
        return any ? out : null;
    }
}
