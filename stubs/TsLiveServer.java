// Stand-in for the live TeamSpeak HTTP API that the app reads (GET /teamspeak/live?mobile), for runs and
// tries on this machine. It serves the JSON state file it is given, read afresh on each request, so a
// changed file is a changed server; a missing file answers 404. Run: java stubs/TsLiveServer.java <state.json> <port>
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TsLiveServer {
    public static void main(String[] args) throws Exception {
        Path state = Paths.get(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            int status = 404;
            byte[] body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/teamspeak/live")) {
                if (Files.isRegularFile(state)) {
                    status = 200;
                    body = Files.readAllBytes(state);
                } else {
                    body = "{\"error\":\"no server state\"}".getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Serving " + state + " at http://127.0.0.1:" + args[1] + "/teamspeak/live");
    }
}
