/*
 * Listens on localhost and answers POSTs to /api/common/98 with a fixed menu when the body's appId
 * is minigame, or else with a code 0 error.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: answers the main-menu request for the appId it is sent.
 * Start: java stubs/backend/MenuServer.java [port]
 */
public class MenuServer {
    private static final Map<String, String> MENUS = Map.of("minigame",
            "{\"isAppReviewed\":\"1\",\"title\":\"小游戏\"}");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/common/98", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher appId = Pattern.compile("\"appId\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
            String menu = appId.find() ? MENUS.get(appId.group(1)) : null;
            byte[] answer = (menu == null ? "{\"code\":\"0\",\"msg\":\"unknown appId\"}"
                    : "{\"code\":\"1\",\"data\":" + menu + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
