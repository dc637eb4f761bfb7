package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): the in-memory data.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The server's data: one JSON object whose top-level members are collections (arrays of
 * objects, e.g. "users", "sites") or single values. Every method takes the same lock, and the
 * readers hand out deep copies, so callers never see another thread's half-made change. To
 * change stored objects use {@link #update}, {@link #insert}, {@link #remove} or {@link #write}.
 */
public final class Store {
    private final JsonObject root;

    public Store(JsonObject root) {
        this.root = root == null ? new JsonObject() : root;
    }

    public static Store load(Path file) throws IOException {
        if (file == null) return new Store(new JsonObject());
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return new Store(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
        }
    }

    /** A fresh id for a new record. */
    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Runs a read-only function on the live tree under the lock; return copies, not parts. */
    public synchronized <T> T read(Function<JsonObject, T> f) {
        return f.apply(root);
    }

    /** Runs a changing function on the live tree under the lock. */
    public synchronized <T> T write(Function<JsonObject, T> f) {
        return f.apply(root);
    }

    /** A copy of a top-level value, or null. */
    public synchronized JsonElement get(String key) {
        JsonElement e = root.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Replaces a top-level value. */
    public synchronized void put(String key, JsonElement value) {
        root.add(key, value == null ? null : value.deepCopy());
    }

    /** Copies of every object in a collection (empty when it does not exist). */
    public synchronized List<JsonObject> all(String collection) {
        return findAll(collection, o -> true);
    }

    /** Copies of the objects of a collection that match. */
    public synchronized List<JsonObject> findAll(String collection, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(collection)) {
            if (e.isJsonObject() && match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** Copies of the objects whose field (compared as text) equals value. */
    public synchronized List<JsonObject> findAll(String collection, String field, String value) {
        return findAll(collection, o -> equalsText(o, field, value));
    }

    /** A copy of the first object that matches, or null. */
    public synchronized JsonObject find(String collection, Predicate<JsonObject> match) {
        List<JsonObject> l = findAll(collection, match);
        return l.isEmpty() ? null : l.get(0);
    }

    /** A copy of the first object whose field (compared as text) equals value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        return find(collection, o -> equalsText(o, field, value));
    }

    /**
     * Adds a copy of obj to the collection (made when missing). When idField is not null and obj
     * has no such member, a new id is put there first. Returns a copy of what was stored.
     */
    public synchronized JsonObject insert(String collection, String idField, JsonObject obj) {
        JsonObject o = obj.deepCopy();
        if (idField != null && (!o.has(idField) || o.get(idField).isJsonNull()
                || o.get(idField).getAsString().isEmpty())) {
            o.addProperty(idField, newId());
        }
        array(collection).add(o);
        return o.deepCopy();
    }

    /**
     * Applies change to every stored object of the collection that matches and returns copies of
     * the changed objects.
     */
    public synchronized List<JsonObject> update(String collection, Predicate<JsonObject> match, Consumer<JsonObject> change) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(collection)) {
            if (e.isJsonObject() && match.test(e.getAsJsonObject())) {
                change.accept(e.getAsJsonObject());
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** Applies change to the first object whose field equals value; returns its copy or null. */
    public synchronized JsonObject update(String collection, String field, String value, Consumer<JsonObject> change) {
        for (JsonElement e : array(collection)) {
            if (e.isJsonObject() && equalsText(e.getAsJsonObject(), field, value)) {
                change.accept(e.getAsJsonObject());
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Removes the matching objects; returns how many went. */
    public synchronized int remove(String collection, Predicate<JsonObject> match) {
        JsonArray a = array(collection);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (e.isJsonObject() && match.test(e.getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A copy of the whole tree. */
    public synchronized JsonObject snapshot() {
        return root.deepCopy();
    }

    /** The text of a member (strings, numbers and booleans), or null when absent or not a primitive. */
    public static String text(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        return e.getAsString();
    }

    /** Like {@link #text} with a fallback for a missing member. */
    public static String text(JsonObject o, String field, String fallback) {
        String s = text(o, field);
        return s == null ? fallback : s;
    }

    private static boolean equalsText(JsonObject o, String field, String value) {
        String s = text(o, field);
        return s != null && s.equals(value);
    }

    private JsonArray array(String collection) {
        JsonElement e = root.get(collection);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(collection, a);
            return a;
        }
        return e.getAsJsonArray();
    }
}
