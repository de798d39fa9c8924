// Stand-in for the plugin page's file feed (stubs/feed), not the real site: serves the RSS file named on the
// command line, read anew for each request, for any path on 127.0.0.1:PORT. Run: java stubs/feed/Feed.java FILE PORT
// The server started with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT then reads it at the plugin's address.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Feed {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange -> {
			byte[] rss = Files.readAllBytes(Paths.get(args[0]));
			exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
			exchange.sendResponseHeaders(200, rss.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(rss);
			}
		});
		server.start();
		System.out.println("Feed " + args[0] + " on 127.0.0.1:" + args[1]);
	}
}
