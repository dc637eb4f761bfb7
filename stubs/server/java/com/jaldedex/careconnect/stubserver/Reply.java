package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): a route's answer.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** What a handler answers: a status, a content type and the bytes of the body. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** 200 with a JSON body. */
    public static Reply json(JsonElement body) {
        return json(200, body);
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /**
     * The envelope most gateway responses read (net.MBaseResponse and its subclasses):
     * {"IsSuccess": true, "ErrCode": "0", "ErrMsg": ""}. Add the class's own members to it.
     * Classes that read a lower-case {@code isSuccess} need that member added too.
     */
    public static JsonObject ok() {
        return envelope(true, "0", "");
    }

    /** The same envelope for a refusal the app shows: IsSuccess false, ErrCode, ErrMsg. */
    public static JsonObject fail(String errCode, String errMsg) {
        return envelope(false, errCode, errMsg);
    }

    public static JsonObject envelope(boolean success, String errCode, String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", success);
        o.addProperty("ErrCode", errCode);
        o.addProperty("ErrMsg", errMsg);
        return o;
    }

    /** {@link #ok()} with {@code Data} set. */
    public static JsonObject okData(JsonElement data) {
        JsonObject o = ok();
        o.add("Data", data);
        return o;
    }
}
