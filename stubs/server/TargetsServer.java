/*
 * Stand-in for the targets API server, which can't be had here: a JDK HttpServer on this machine
 * that answers GET /targets?action=list with the targets in the JSON file it is started with, and
 * with an error for any other action.
 * Run: java -cp target/classes server.TargetsServer PORT stubs/targets.json
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class TargetsServer
{
    public static HttpServer start(int port, Path targetsFile) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/targets", exchange -> {
            boolean list = "action=list".equals(exchange.getRequestURI().getQuery());
            String body = list ? "{\"data\":{\"cats\":" + Files.readString(targetsFile) + "}}"
                    : "{\"error\":\"unknown action\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(list ? 200 : 400, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
