// Stand-in for the cartoon-face and background-cutout services.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class Baidu {
    private Baidu() {
    }

    static void register(HttpServer s) {
    }
}
