// Stand-in for the AI painting task service.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class Painting {
    private Painting() {
    }

    static void register(HttpServer s) {
    }
}
