// Stand-in for the servers the app talks to (the station site, the Parse server's endpoints, the consent service,
// the stream and the rest): one small HTTP server on this machine. It serves the data files under stubs/data/<host>/
// and hands the endpoints that do work to the handlers registered in start(). Every request it gets is recorded.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {

    /** The folder of the data files, one folder a host. */
    public static final Path DATA = Paths.get(System.getProperty("stubserver.data", "stubs/data"));

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** The body as it came, for uploads that are not text. */
        public final byte[] bytes;

        Request(String method, String host, String path, String query, Map<String, List<String>> headers, byte[] bytes) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query);
        }
    }

    /** An endpoint that does work: answers a request to a host and path prefix. */
    public interface Endpoint {
        Response handle(Request request) throws IOException;
    }

    /** What an endpoint answers. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Endpoint> ENDPOINTS = new LinkedHashMap<>();
    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final ExecutorService THREADS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private static HttpServer server;
    private static int port;
    private static SSLContext tls;

    private StubServer() {
    }

    /**
     * Starts the server once for this JVM (or finds the one a Robolectric sandbox of this JVM started) and returns
     * its port.
     */
    public static synchronized int start() throws IOException {
        String running = System.getProperty("stubserver.port");
        if (running != null) {
            return Integer.parseInt(running);
        }
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(THREADS);
        server.start();
        port = server.getAddress().getPort();
        tls = certificate();
        ServerSocket proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        THREADS.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    THREADS.execute(() -> tunnel(client));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        System.setProperty("stubserver.tunnel", String.valueOf(proxy.getLocalPort()));
        System.setProperty("stubserver.port", String.valueOf(port));
        return port;
    }

    /**
     * The certificate the server shows for https: one for every host it serves (the folders of the data files and the
     * endpoints' hosts), made with the JDK's keytool and trusted in this JVM as its trust store.
     */
    private static SSLContext certificate() throws IOException {
        TreeSet<String> hosts = new TreeSet<>();
        try (Stream<Path> folders = Files.list(DATA)) {
            folders.forEach(folder -> hosts.add(folder.getFileName().toString()));
        }
        ENDPOINTS.keySet().forEach(endpoint -> hosts.add(endpoint.split("/")[0]));
        Path store = Files.createTempDirectory("stubserver").resolve("hosts.p12");
        char[] password = "stubserver".toCharArray();
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "EC", "-alias", "hosts", "-dname", "CN=stubserver", "-validity", "3650",
                    "-ext", "SAN=dns:" + String.join(",dns:", hosts), "-keystore", store.toString(),
                    "-storepass", new String(password)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(store.toFile(), password), password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** A client's "CONNECT host:443" to the proxy: answered, then TLS with the certificate, then the server's HTTP. */
    private static void tunnel(Socket client) {
        try (client; Socket local = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = client.getInputStream();
            int c;
            int last = 0;
            while ((c = in.read()) >= 0 && !(c == '\n' && last == '\n')) {
                if (c != '\r') {
                    last = c;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            THREADS.execute(() -> copy(secure, local));
            copy(local, secure);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }

    /** The endpoints that do work, by "host/path prefix"; a data file answers every other request. */
    private static void register() {
        ConsentService.endpoints().forEach(StubServer::endpoint);
        AccountService.endpoints().forEach(StubServer::endpoint);
        for (String api : new String[]{"classes/", "users", "login", "installations", "sessions", "logout", "files/"}) {
            endpoint(ParseService.HOST + "/parse/" + api, ParseService::handle);
        }
        CollectorService.endpoints().forEach(StubServer::endpoint);
    }

    /** The base URL that stands for a host, e.g. base("consent.example") = http://127.0.0.1:PORT/consent.example */
    public static String base(String host) throws IOException {
        return "http://127.0.0.1:" + start() + "/" + host;
    }

    /**
     * The run's host mapping: every http(s) URL to another host, opened in this JVM, goes to this server instead,
     * as http://127.0.0.1:PORT/<host>/<path>; clients that open their own connections (OkHttp) get this server as
     * their proxy, for https through a tunnel to it. Installed once a JVM.
     */
    public static synchronized void mapHosts() throws IOException {
        final int serverPort = start();
        if (System.getProperty("stubserver.mapped") != null) {
            return;
        }
        // Made before the factory is set, so that it and the URLs made from it keep the JDK's own http handler.
        final URL local = new URL("http://127.0.0.1:" + serverPort + "/");
        URL.setURLStreamHandlerFactory(protocol -> {
            if (!protocol.equals("http") && !protocol.equals("https")) {
                return null;
            }
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    String host = url.getHost();
                    String file = url.getFile().isEmpty() ? "/" : url.getFile();
                    if (host.equals("127.0.0.1") || host.equals("localhost")) {
                        return new URL(local, "http://" + host + ":" + (url.getPort() < 0 ? 80 : url.getPort()) + file).openConnection();
                    }
                    return new URL(local, "/" + host + file).openConnection();
                }

                @Override
                protected int getDefaultPort() {
                    return protocol.equals("https") ? 443 : 80;
                }
            };
        });
        final int tunnelPort = Integer.parseInt(System.getProperty("stubserver.tunnel"));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("127.0.0.1") || host.equals("localhost")
                        || !uri.getScheme().equals("http") && !uri.getScheme().equals("https")) {
                    return List.of(Proxy.NO_PROXY);
                }
                int proxyPort = uri.getScheme().equals("https") ? tunnelPort : serverPort;
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        System.setProperty("stubserver.mapped", "true");
    }

    /** The requests the server got whose "host/path" starts with the prefix, oldest first. */
    public static List<Request> requests(String prefix) {
        List<Request> found = new ArrayList<>();
        synchronized (REQUESTS) {
            for (Request request : REQUESTS) {
                if ((request.host + request.path).startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String raw = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = raw;
            if (host.equals("127.0.0.1") || host.equals("localhost")) {
                String[] parts = raw.substring(1).split("/", 2);
                host = parts[0];
                path = "/" + (parts.length > 1 ? parts[1] : "");
            }
            Request request = new Request(exchange.getRequestMethod(), host, path, exchange.getRequestURI().getRawQuery(),
                    new LinkedHashMap<>(exchange.getRequestHeaders()), read(exchange.getRequestBody()));
            REQUESTS.add(request);
            Response response = null;
            for (Map.Entry<String, Endpoint> endpoint : ENDPOINTS.entrySet()) {
                if ((host + path).startsWith(endpoint.getKey())) {
                    response = endpoint.getValue().handle(request);
                    break;
                }
            }
            if (response == null) {
                response = file(host, path);
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The data file stubs/data/<host>/<path>, or <path>/index.json for a folder; 404 when there is none. */
    public static Response file(String host, String path) throws IOException {
        Path file = DATA.resolve(host + path).normalize();
        if (!file.startsWith(DATA.normalize())) {
            return Response.json(404, "{}");
        }
        if (Files.isDirectory(file)) {
            file = file.resolve("index.json");
        }
        if (!Files.isRegularFile(file)) {
            return Response.json(404, "{\"error\":\"not found\"}");
        }
        String type = Files.probeContentType(file);
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) {
            type = "application/json";
        } else if (name.endsWith(".m3u8")) {
            type = "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".xml")) {
            type = "text/xml";
        }
        return new Response(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void endpoint(String hostAndPath, Endpoint endpoint) {
        ENDPOINTS.put(hostAndPath, endpoint);
    }
}
