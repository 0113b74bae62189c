/*
 * Stand-in for the league's server, which can't be had here. From a small data file it answers
 * GET /news (the headlines), GET /fixtures (the matches not yet played) and POST /StandingsListener
 * (the table computed from the played matches), sets a session cookie on a client's first answer
 * and prints each request with the cookie it sent.
 *
 * java stubs/LeagueServer.java [port] [data file]   (8080, stubs/season.txt)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LeagueServer {

	private static int sessions;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/season.txt");
	}

	static HttpServer start(int port, String dataFile) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(dataFile))) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				rows.add(line.split(","));
			}
		}
		StringBuilder news = new StringBuilder(), fixtures = new StringBuilder();
		for (String[] row : rows) {
			if (row[0].equals("news")) {
				news.append(row[1]).append('\n');
			} else if (row.length == 3) {
				fixtures.append(row[1]).append(" v ").append(row[2]).append('\n');
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/news", exchange -> answer(exchange, "GET", news.toString()));
		server.createContext("/fixtures", exchange -> answer(exchange, "GET", fixtures.toString()));
		server.createContext("/StandingsListener", exchange -> answer(exchange, "POST", standings(rows)));
		server.start();
		System.out.println("league server stand-in on port " + port);
		return server;
	}

	/** Three points for a win, one for a draw; ordered by points, then goal difference. */
	private static String standings(List<String[]> rows) {
		Map<String, int[]> table = new LinkedHashMap<>(); // played, won, drawn, lost, goal difference, points
		for (String[] row : rows) {
			if (row[0].equals("match")) {
				int[] home = table.computeIfAbsent(row[1], team -> new int[6]);
				int[] away = table.computeIfAbsent(row[2], team -> new int[6]);
				if (row.length == 5) {
					int difference = Integer.parseInt(row[3]) - Integer.parseInt(row[4]);
					record(home, difference);
					record(away, -difference);
				}
			}
		}
		List<Map.Entry<String, int[]>> order = new ArrayList<>(table.entrySet());
		order.sort((a, b) -> a.getValue()[5] != b.getValue()[5] ? b.getValue()[5] - a.getValue()[5]
				: b.getValue()[4] - a.getValue()[4]);
		StringBuilder text = new StringBuilder("Team P W D L GD Pts\n");
		for (Map.Entry<String, int[]> team : order) {
			text.append(team.getKey());
			for (int value : team.getValue()) {
				text.append(' ').append(value);
			}
			text.append('\n');
		}
		return text.toString();
	}

	private static void record(int[] team, int difference) {
		team[0]++;
		team[difference > 0 ? 1 : difference == 0 ? 2 : 3]++;
		team[4] += difference;
		team[5] += difference > 0 ? 3 : difference == 0 ? 1 : 0;
	}

	private static void answer(HttpExchange exchange, String method, String text) throws IOException {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " cookie: " + cookie);
		if (cookie == null) {
			exchange.getResponseHeaders().add("Set-Cookie", "session=" + (++sessions) + "; Path=/");
		}
		boolean allowed = method.equals(exchange.getRequestMethod());
		byte[] body = allowed ? text.getBytes("UTF-8") : new byte[0];
		exchange.sendResponseHeaders(allowed ? 200 : 405, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
