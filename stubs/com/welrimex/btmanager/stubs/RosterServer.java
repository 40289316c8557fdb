package com.welrimex.btmanager.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the game's roster server, which cannot be had. It serves the bundled roster
 * (src/main/res/raw/basketdata.json, read again on each request) at
 * http://127.0.0.1:PORT/basketdata.json, the address of the string resource roster_url with PORT
 * 8089. Any other path answers 404. Run it with main, or with start(port) and stop() from a test.
 */
public class RosterServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String PATH = "/basketdata.json";
    public static final String ROSTER_FILE = "src/main/res/raw/basketdata.json";

    private static HttpServer server;

    /**
     * Usage: RosterServer [port] [roster file]. Runs until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = Paths.get(args.length > 1 ? args[1] : ROSTER_FILE);
        start(port, file);
        System.out.println("Serving " + file.toAbsolutePath() + " at http://127.0.0.1:" + port + PATH);
    }

    /**
     * Serves ROSTER_FILE, relative to the working directory (the project folder under Maven).
     */
    public static void start(int port) throws IOException {
        start(port, Paths.get(ROSTER_FILE));
    }

    public static synchronized void start(int port, final Path file) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, file));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath()) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
