// Stand-in of the app's server (the SpringMVC back end at BaseActivity.getServerUrl()), for the tests and the
// start command; not the real server. HTTP plumbing on 127.0.0.1: routes POST <base>ControllerOne/<name> and
// <base>RegisteredController/<name> to Store, and serves the seed images (<base>images/) and pages (<base>page/).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request under /SpringMVC/ goes through handle, which strips that prefix and serves images/
 * and page/ paths from classpath resources under /stubserver/. For ControllerOne/ and
 * RegisteredController/ it reads the JSON body (an empty body becomes an empty object) and passes
 * the name after the first slash to Store. It also passes a base URL built from the Host header. A
 * null result from Store, or any other path, gives 404.
 */
public class StubServer {
	private static final String PATH = "/SpringMVC/";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store = new Store();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext(PATH, this::handle);
	}

	/** Starts a server with fresh seed data on 127.0.0.1:port (0 = a free port). */
	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(port);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + PATH;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS text sent to this number, or null. */
	public String lastSms(String recvNum) {
		return store.lastSms(recvNum);
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.getBaseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(PATH.length());
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + PATH;
			if (path.startsWith("images/")) {
				file(ex, path, "image/png");
			} else if (path.startsWith("page/")) {
				file(ex, path, "text/html;charset=UTF-8");
			} else if (path.startsWith("ControllerOne/") || path.startsWith("RegisteredController/")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
				JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
				JsonObject rsp = store.call(path.substring(path.indexOf('/') + 1), req, base);
				if (rsp == null) {
					reply(ex, 404, "text/plain", new byte[0]);
				} else {
					reply(ex, 200, "application/json;charset=UTF-8", GSON.toJson(rsp).getBytes(StandardCharsets.UTF_8));
				}
			} else {
				reply(ex, 404, "text/plain", new byte[0]);
			}
		} finally {
			ex.close();
		}
	}

	private static void file(HttpExchange ex, String path, String type) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + path)) {
			if (in == null) {
				reply(ex, 404, "text/plain", new byte[0]);
			} else {
				reply(ex, 200, type, in.readAllBytes());
			}
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}
}
