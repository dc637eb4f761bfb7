package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): gateway, picture
// host, family host, geocoder and Plaid answered by one small HTTP server with data in memory.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The stand-in server. {@link #start} loads the data file into a {@link Store}, registers every
 * {@code *Routes} class of this package and listens on the loopback address. Routes are matched
 * by method and by path relative to the host root (no leading '/'), as the Retrofit services name
 * them; a path segment written {@code {name}} matches any one segment.
 *
 * <p>Tokens: {@link #issueToken} remembers a token with its kind and account; {@link #userFor}
 * turns a request's "Authorization: Bearer &lt;access token&gt;" into the account's record.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Token kinds. */
    public static final String APP_TOKEN = "app";
    public static final String ACCESS_CODE = "accesscode";
    public static final String ACCESS_TOKEN = "access";

    /** The collection of accounts that {@link #userFor} looks tokens up in, keyed by UserId. */
    public static final String USERS = "users";

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final List<String> registered = new ArrayList<>();
    private volatile Store store = new Store(new JsonObject());
    private boolean discovered;
    private HttpServer http;
    private ExecutorService executor;

    public static final class Token {
        public final String value;
        public final String kind;
        public final String userId;
        public final long expiresAtMillis;

        Token(String value, String kind, String userId, long expiresAtMillis) {
            this.value = value;
            this.kind = kind;
            this.userId = userId;
            this.expiresAtMillis = expiresAtMillis;
        }

        public boolean expired() {
            return expiresAtMillis > 0 && System.currentTimeMillis() > expiresAtMillis;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int templates;

        Route(String method, String path, Handler handler) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.segments = split(path);
            this.handler = handler;
            int t = 0;
            for (String s : segments) if (isTemplate(s)) t++;
            this.templates = t;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (isTemplate(s)) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equalsIgnoreCase(path[i])) return null;
            }
            return params;
        }

        static boolean isTemplate(String s) {
            return s.length() > 2 && s.startsWith("{") && s.endsWith("}");
        }
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Loads data (null: start empty), registers the route classes and listens on the loopback
     * address; port 0 takes a free port. Returns this server.
     */
    public synchronized StubServer start(int port, Path data) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        store = Store.load(data);
        if (!discovered) {
            discovered = true;
            registerAll();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
        tokens.clear();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://&lt;loopback&gt;:PORT/", the value for the system property careconnect.server. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The names of the route classes registered. */
    public List<String> routeClasses() {
        return new ArrayList<>(registered);
    }

    /** Runs the server alone: {@code StubServer [port] [data.json]} (defaults 8080 and stubs/server/example-data.json). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/example-data.json");
        StubServer s = new StubServer().start(port, data);
        System.out.println("stub server listening on " + s.baseUrl() + " with " + s.routeClasses());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routes

    /** Adds a route: method ("GET", "POST", ...) and path relative to the host root. */
    public synchronized void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        // literal routes win over templates
        routes.sort(Comparator.comparingInt(r -> r.templates));
    }

    public void get(String path, Handler handler) { route("GET", path, handler); }
    public void post(String path, Handler handler) { route("POST", path, handler); }
    public void put(String path, Handler handler) { route("PUT", path, handler); }
    public void delete(String path, Handler handler) { route("DELETE", path, handler); }

    /** Registers one area's routes (done for every *Routes class of this package by start). */
    public synchronized void register(Routes area) {
        area.register(this);
        registered.add(area.getClass().getSimpleName());
    }

    private void registerAll() {
        for (String name : findRouteClasses()) {
            try {
                Class<?> c = Class.forName(name);
                if (!Routes.class.isAssignableFrom(c) || c.isInterface()
                        || java.lang.reflect.Modifier.isAbstract(c.getModifiers())) continue;
                register((Routes) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }

    /** Class names ending in "Routes" in this package, from directories and jars on the class path. */
    private static TreeSet<String> findRouteClasses() {
        String pkg = StubServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).listFiles();
                    if (files == null) continue;
                    for (File f : files) addIfRoutes(names, pkg, f.getName());
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                                addIfRoutes(names, pkg, n.substring(dir.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void addIfRoutes(TreeSet<String> names, String pkg, String file) {
        if (file.endsWith("Routes.class") && !file.contains("$") && !file.equals("Routes.class")) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = normalize(ex.getRequestURI().getRawPath());
            String[] segs = split(path);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Reply reply;
            Route hit = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            List<Route> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(routes);
            }
            for (Route r : snapshot) {
                Map<String, String> m = r.match(segs);
                if (m == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    hit = r;
                    params = m;
                    break;
                }
            }
            if (Boolean.getBoolean("careconnect.stubserver.log")) {
                System.err.println("stub server: " + method + " " + ex.getRequestURI());
            }
            if (hit == null) {
                int status = pathKnown ? 405 : 404;
                System.err.println("stub server: no route for " + method + " " + path);
                reply = Reply.json(status, Reply.fail(String.valueOf(status), "No route for " + method + " " + path));
            } else {
                try {
                    reply = hit.handler.handle(new Request(this, ex, path, params, body));
                    if (reply == null) reply = Reply.json(Reply.ok());
                } catch (HttpError e) {
                    reply = Reply.json(e.status, Reply.fail(String.valueOf(e.status), e.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.json(500, Reply.fail("500", String.valueOf(e)));
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static String normalize(String rawPath) {
        String p = rawPath == null ? "" : URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String[] split(String path) {
        String p = normalize(path);
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    // ------------------------------------------------------------------ tokens and accounts

    /** Issues and remembers a new token of a kind for an account (userId may be null). */
    public String issueToken(String kind, String userId, long lifetimeSeconds) {
        String value = Store.newId().replace("-", "") + Long.toHexString(System.nanoTime());
        long exp = lifetimeSeconds > 0 ? System.currentTimeMillis() + lifetimeSeconds * 1000L : 0;
        tokens.put(value, new Token(value, kind, userId, exp));
        return value;
    }

    /** The remembered, unexpired token of that kind, or null. */
    public Token token(String value, String kind) {
        if (value == null || value.isEmpty()) return null;
        Token t = tokens.get(value);
        if (t == null || t.expired() || !t.kind.equals(kind)) return null;
        return t;
    }

    public void revokeToken(String value) {
        if (value != null) tokens.remove(value);
    }

    /** A copy of the account record with this UserId, or null. */
    public JsonObject user(String userId) {
        return userId == null ? null : store.find(USERS, "UserId", userId);
    }

    /** The account signed in with the request's access token, or null. */
    public JsonObject userFor(Request request) {
        Token t = token(request.bearerToken(), ACCESS_TOKEN);
        return t == null ? null : user(t.userId);
    }

    /** The same for a bare exchange. */
    public JsonObject userFor(HttpExchange exchange) {
        String a = exchange.getRequestHeaders().getFirst("Authorization");
        if (a == null) return null;
        a = a.trim();
        if (a.regionMatches(true, 0, "Bearer", 0, 6)) a = a.substring(6).trim();
        Token t = token(a, ACCESS_TOKEN);
        return t == null ? null : user(t.userId);
    }
}
