// Stand-in for the face-merge and age services.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class Faces {
    private Faces() {
    }

    static void register(HttpServer s) {
    }
}
