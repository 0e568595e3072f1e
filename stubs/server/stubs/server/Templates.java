// Stand-in for the template image host: /template/bg_N.png is background N (a colour gradient),
// /template/be_N.png its preview with a figure on it; N is 1..17.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Templates {
    static final int COUNT = 17;
    private static final Pattern NAME = Pattern.compile("/template/(be|bg)_(\\d+)\\.png");

    private Templates() {
    }

    static BufferedImage background(int n, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        float hue = (n - 1) / (float) COUNT;
        for (int y = 0; y < height; y++) {
            int rgb = Color.HSBtoRGB(hue, 0.6f, 1f - 0.5f * y / height);
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        return image;
    }

    static void register(HttpServer s) {
        StubServer.route(s, "/template/", exchange -> {
            Matcher m = NAME.matcher(exchange.getRequestURI().getPath());
            int n = m.matches() ? Integer.parseInt(m.group(2)) : 0;
            if (n < 1 || n > COUNT) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            BufferedImage image = background(n, 360, 480);
            if (m.group(1).equals("be")) {
                Graphics2D g = image.createGraphics();
                g.setColor(Color.LIGHT_GRAY);
                g.fillOval(140, 120, 80, 100);
                g.fillRoundRect(110, 230, 140, 250, 60, 60);
                g.dispose();
            }
            StubServer.send(exchange, 200, "image/png", StubServer.png(image));
        });
    }
}
