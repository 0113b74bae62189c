/*
 * Runs HttpFetcher against a local HttpServer that logs each request's method, Cookie header and
 * Authorization header. Every reply is 200 with the body "body" and the cookie id=7. Phone starts
 * once for the class. After each test the server stops, and the static session cookie and user
 * name are reset, because Fetcher keeps them across instances.
 */
import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpFetcherTest {

	private final List<String> requests = new ArrayList<>();
	/**
	 * Port 0 lets the system pick a free port, which url then reads back.
	 */
	private final HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
	private final String url = "http://localhost:" + server.getAddress().getPort();

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	public HttpFetcherTest() throws Exception {
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie") + " "
					+ exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.getResponseHeaders().add("Set-Cookie", "id=7; Path=/");
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("body".getBytes());
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
		Fetcher.sessionCookie = null;
		Fetcher.userName = "";
	}

	@Test
	public void listenerIsPostedTheCookieGoesBackAndUserNameSendsBasicAuthorization() {
		assertEquals("body", new HttpFetcher().fetch(url + "/news", null));
		Fetcher.userName = "Aladdin";
		Fetcher.password = "open sesame";
		new HttpFetcher().fetch(url + "/StandingsListener", null);
		// The first request is a GET with no cookie and no credentials; the Listener address is
		// expected as a POST that carries the id=7 cookie from the first reply and a Basic header.
		assertEquals("[GET null null, POST id=7 Basic QWxhZGRpbjpvcGVuIHNlc2FtZQ==]", requests.toString());
	}

	@Test
	public void bodyGoesToTheResponseHandler() {
		StringBuffer body = new StringBuffer();
		// With a handler, fetch returns "" and the handler reads the body through the StreamParser
		// until it gets -1.
		assertEquals("", new HttpFetcher().fetch(url, parser -> {
			for (int c; (c = parser.read()) != -1;) {
				body.append((char) c);
			}
		}));
		assertEquals("body", body.toString());
	}
}
