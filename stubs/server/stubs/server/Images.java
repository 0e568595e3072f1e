// Stand-in for the photo services (colourize, sharpen, lip colour, filters).
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class Images {
    private Images() {
    }

    static void register(HttpServer s) {
    }
}
