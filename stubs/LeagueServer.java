/*
 * Stand-in for the league's server, which can't be had here. Answers GET /news (the headlines),
 * GET /fixtures (the matches not yet played) and POST /StandingsListener (the table computed from
 * the played matches) from a small data file, sets a session cookie on a client's first answer and
 * prints each request with the cookie it sent.
 *
 * java stubs/LeagueServer.java [port] [data file]   (8080, stubs/season.txt)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/news", exchange -> answer(exchange, "GET", news(rows)));
        server.createContext("/fixtures", exchange -> answer(exchange, "GET", fixtures(rows)));
        server.createContext("/StandingsListener", exchange -> answer(exchange, "POST", standings(rows)));
        server.start();
        System.out.println("league server stand-in on port " + port);
        return server;
    }

    private static String news(List<String[]> rows) {
        StringBuilder text = new StringBuilder();
        for (String[] row : rows) {
            if (row[0].equals("news")) {
                text.append(row[1]).append('\n');
            }
        }
        return text.toString();
    }

    private static String fixtures(List<String[]> rows) {
        StringBuilder text = new StringBuilder();
        for (String[] row : rows) {
            if (row[0].equals("match") && row.length == 3) {
                text.append(row[1]).append(" v ").append(row[2]).append('\n');
            }
        }
        return text.toString();
    }

    /** Three points for a win, one for a draw; ordered by points, then goal difference. */
    private static String standings(List<String[]> rows) {
        Map<String, int[]> table = new LinkedHashMap<>(); // played, won, drawn, lost, goal difference, points
        for (String[] row : rows) {
            if (row[0].equals("match")) {
                int[] home = table.computeIfAbsent(row[1], team -> new int[6]);
                int[] away = table.computeIfAbsent(row[2], team -> new int[6]);
                if (row.length == 5) {
                    int homeGoals = Integer.parseInt(row[3]), awayGoals = Integer.parseInt(row[4]);
                    record(home, homeGoals - awayGoals);
                    record(away, awayGoals - homeGoals);
                }
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(table.entrySet());
        order.sort((a, b) -> a.getValue()[5] != b.getValue()[5] ? b.getValue()[5] - a.getValue()[5]
                : b.getValue()[4] - a.getValue()[4]);
        StringBuilder text = new StringBuilder("Team P W D L GD Pts\n");
        for (Map.Entry<String, int[]> team : order) {
            int[] t = team.getValue();
            text.append(team.getKey()).append(' ').append(t[0]).append(' ').append(t[1]).append(' ').append(t[2])
                    .append(' ').append(t[3]).append(' ').append(t[4]).append(' ').append(t[5]).append('\n');
        }
        return text.toString();
    }

    private static void record(int[] team, int goalDifference) {
        team[0]++;
        team[goalDifference > 0 ? 1 : goalDifference == 0 ? 2 : 3]++;
        team[4] += goalDifference;
        team[5] += goalDifference > 0 ? 3 : goalDifference == 0 ? 1 : 0;
    }

    private static void answer(HttpExchange exchange, String method, String text) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " cookie: " + cookie);
        if (cookie == null) {
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + (++sessions) + "; Path=/");
        }
        byte[] body = (method.equals(exchange.getRequestMethod()) ? text : "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(method.equals(exchange.getRequestMethod()) ? 200 : 405, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
