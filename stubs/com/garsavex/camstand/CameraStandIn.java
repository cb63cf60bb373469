// Base of the dashcam stand-ins in this package: servers on an address of this machine, started with start(host) and stopped with stop().
package com.garsavex.camstand;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One camera on the ports the app uses for its family. start("127.0.0.1") binds that address;
 * "127.0.0.1:8080" also moves the HTTP port (80 by default) to 8080, the way the app's
 * okcam.camera.host setting puts a port into its HTTP URLs. Addresses not on this machine are
 * refused. Every request is kept, as one line, for received().
 */
public abstract class CameraStandIn {
    /** A small grey JPEG, the frame of the MJPEG streams. */
    protected static final byte[] FRAME = Base64.getDecoder().decode(
            "/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/"
                    + "2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAASACADASIAAhEBAxEB/8QA"
                    + "HwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkK"
                    + "FhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXG"
                    + "x8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAEC"
                    + "AxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOE"
                    + "hYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwDhqKKK0MwooooA"
                    + "KKKKACiiigD/2Q==");

    /** The address as the app should reach it (no port). */
    protected String host;
    protected int httpPort = 80;
    /** The factory code the camera reports in its version string (the app's ProductEnum names, e.g. OK12606). */
    public String factory = "camstand";
    /** Whether a memory card is in the camera (for the stand-ins that keep files; the start's card step). */
    public volatile boolean card = true;
    private final List<Closeable> open = new ArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private ExecutorService threads;

    /** For the start harness: novatek, gp, hisi, mstar, sunplus or allwinner. */
    public static CameraStandIn of(String family) {
        switch (family.toLowerCase(Locale.ROOT)) {
            case "novatek":
                return new NovatekStandIn();
            case "gp":
                return new GpStandIn();
            case "hisi":
                return new HisiStandIn();
            case "mstar":
                return new MstarStandIn();
            case "sunplus":
                return new SunplusStandIn();
            case "allwinner":
                return new AllWinnerStandIn();
            default:
                throw new IllegalArgumentException("no camera stand-in for " + family);
        }
    }

    /** Runs one stand-in until the process ends: FAMILY [HOST], HOST 127.0.0.1 by default. */
    public static void main(String[] args) throws Exception {
        CameraStandIn camera = of(args[0]).start(args.length > 1 ? args[1] : "127.0.0.1");
        System.out.println(args[0] + " camera stand-in on " + camera.host + ", HTTP port " + camera.httpPort);
        Thread.currentThread().join();
    }

    public synchronized CameraStandIn start(String host) throws IOException {
        stop();
        int colon = host.indexOf(':');
        this.host = colon < 0 ? host : host.substring(0, colon);
        if (colon >= 0) httpPort = Integer.parseInt(host.substring(colon + 1));
        InetAddress address = InetAddress.getByName(this.host);
        if (!address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) == null) {
            throw new IOException(this.host + " is not an address of this machine");
        }
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        try {
            listen(address);
        } catch (IOException e) {
            stop();
            throw e;
        }
        return this;
    }

    public synchronized void stop() {
        for (Closeable c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        open.clear();
        if (threads != null) threads.shutdownNow();
        threads = null;
    }

    /** What the app sent, oldest first: "GET /path?query" for HTTP, a short description otherwise. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    protected abstract void listen(InetAddress address) throws IOException;

    protected void log(String request) {
        received.add(request);
    }

    protected interface HttpAnswer {
        /** The body for path and query (text, or bytes as they are), or null for 404. */
        Object answer(String path, Map<String, String> query);
    }

    protected interface Connection {
        void serve(Socket socket, InputStream in, OutputStream out) throws IOException;
    }

    /** HTTP GET server; bodies are UTF-8 text of the given type. The server takes further contexts. */
    protected HttpServer http(InetAddress address, int port, String type, HttpAnswer answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.setExecutor(threads);
        server.createContext("/", exchange -> {
            String raw = exchange.getRequestURI().getRawQuery();
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Map<String, String> query = new LinkedHashMap<>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    query.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Object body = answer.answer(exchange.getRequestURI().getPath(), query);
            byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body == null ? "Not Found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        open.add(() -> server.stop(0));
        return server;
    }

    /** TCP server; each connection is served on its own thread and closed afterwards. */
    protected void tcp(InetAddress address, int port, Connection connection) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        for (int tries = 1; !server.isBound(); tries++) {
            try {
                server.bind(new InetSocketAddress(address, port));
            } catch (java.net.BindException e) { // a restart may find the port's last connection still closing
                if (tries == 20) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
        open.add(server);
        threads.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    synchronized (this) {
                        open.add(socket);
                    }
                    threads.execute(() -> {
                        try (Socket s = socket) {
                            connection.serve(s, s.getInputStream(), s.getOutputStream());
                        } catch (IOException ignored) {
                        }
                        synchronized (this) {
                            open.remove(socket);
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** An endless MJPEG stream (multipart/x-mixed-replace, one frame a second) to every connection. */
    protected void mjpeg(InetAddress address, int port) throws IOException {
        tcp(address, port, (socket, in, out) -> {
            int last = 0;
            for (int b; (b = in.read()) != -1 && (last = last << 8 | b) != 0x0D0A0D0A; ) {
                // Reads up to the request's empty line.
            }
            log("MJPEG " + port);
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=frame\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            while (true) {
                out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + FRAME.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(FRAME);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }
}
