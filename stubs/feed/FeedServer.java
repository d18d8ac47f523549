/*
 * Stand-in for the score feed server, which can't be had here. It serves GET /livematches.json on this
 * machine from a feed file, read again on each request, and answers 404 for other paths or a missing file.
 * Run: java stubs/feed/FeedServer.java [feed file, default stubs/sample-feed.json] [port, default 8080]
 */
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    /** Port 0 takes a free port: see the returned server's getAddress(). */
    public static HttpServer start(Path feed, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = null;
            if (exchange.getRequestURI().getPath().equals("/livematches.json") && Files.isRegularFile(feed)) {
                body = Files.readAllBytes(feed);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path feed = Paths.get(args.length > 0 ? args[0] : "stubs/sample-feed.json");
        HttpServer server = start(feed, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + feed + " at http://localhost:" + server.getAddress().getPort() + "/livematches.json");
    }
}
