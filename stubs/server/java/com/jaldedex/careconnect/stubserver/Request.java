package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): one parsed request.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request as a route sees it: method, path (no leading '/'), the values of the route's
 * {@code {name}} segments, the query, the body (JSON, or a form turned into a JSON object of
 * strings) and the headers.
 */
public final class Request {
    private final StubServer server;
    private final HttpExchange exchange;
    private final String method;
    private final String path;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final byte[] rawBody;
    private JsonElement json;
    private boolean parsed;

    Request(StubServer server, HttpExchange exchange, String path, Map<String, String> pathParams, byte[] rawBody) {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.rawBody = rawBody;
    }

    public StubServer server() { return server; }
    public Store store() { return server.store(); }
    public HttpExchange exchange() { return exchange; }
    public String method() { return method; }
    public String path() { return path; }
    public byte[] rawBody() { return rawBody; }

    public String bodyText() {
        return new String(rawBody, StandardCharsets.UTF_8);
    }

    /** A {@code {name}} segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queryMap() {
        return Collections.unmodifiableMap(query);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String contentType() {
        String c = header("Content-Type");
        return c == null ? "" : c.toLowerCase(Locale.ROOT);
    }

    /**
     * The body as JSON: parsed JSON for a JSON body, an object of strings for a form body, JSON
     * null for an empty or unreadable body (multipart bodies: read {@link #rawBody()}).
     */
    public synchronized JsonElement json() {
        if (!parsed) {
            parsed = true;
            json = parseBody();
        }
        return json;
    }

    /** The body as an object (an empty object when it is not one). */
    public JsonObject body() {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A body member as text, or null. */
    public String bodyString(String name) {
        return Store.text(body(), name);
    }

    /** A value from the path, the query or the body, in that order; null when none has it. */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) v = query.get(name);
        if (v == null) v = bodyString(name);
        return v;
    }

    public String authorization() {
        String a = header("Authorization");
        return a == null ? "" : a.trim();
    }

    /** The token of an "Authorization: Bearer ..." header (or of a bare token), "" when none. */
    public String bearerToken() {
        String a = authorization();
        if (a.regionMatches(true, 0, "Bearer", 0, 6)) return a.substring(6).trim();
        if (a.regionMatches(true, 0, "Basic", 0, 5)) return "";
        return a;
    }

    /** The "id:secret" pair of an "Authorization: Basic ..." header, or null. */
    public String[] basicCredentials() {
        String a = authorization();
        if (!a.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String pair = new String(Base64.getMimeDecoder().decode(a.substring(6).trim()), StandardCharsets.UTF_8);
            int i = pair.indexOf(':');
            if (i <= 0) return null;
            return new String[]{pair.substring(0, i), pair.substring(i + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The signed-in account (a copy of its "users" record), or null. */
    public JsonObject user() {
        return server.userFor(this);
    }

    /** The signed-in account, or an {@link HttpError} 401 when the access token is missing or unknown. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new HttpError(401, "not authorized");
        return u;
    }

    private JsonElement parseBody() {
        if (rawBody.length == 0) return com.google.gson.JsonNull.INSTANCE;
        String ct = contentType();
        String text = bodyText();
        if (ct.contains("application/x-www-form-urlencoded")) return formToJson(text);
        if (ct.contains("multipart/")) return com.google.gson.JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return text.contains("=") ? formToJson(text) : com.google.gson.JsonNull.INSTANCE;
        }
    }

    private static JsonObject formToJson(String text) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : parseForm(text).entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = decode(i < 0 ? part : part.substring(0, i));
            String v = i < 0 ? "" : decode(part.substring(i + 1));
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
