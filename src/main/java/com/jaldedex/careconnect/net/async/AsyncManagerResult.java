package com.jaldedex.careconnect.net.async;

import com.google.gson.Gson;

/**
 * Outcome handed to an AsyncManagerListener: success or not, a message (the text of an error, or
 * the JSON of a success) and the result object.
 */
public class AsyncManagerResult {
    private boolean success;
    private String message;
    private Object result;

    private AsyncManagerResult(boolean success, String message, Object result) {
        this.success = success;
        this.message = message;
        this.result = result;
    }

    public static AsyncManagerResult createSuccess() {
        return new AsyncManagerResult(true, "", null);
    }

    public static AsyncManagerResult createSuccess(String json) {
        return new AsyncManagerResult(true, json, json);
    }

    public static AsyncManagerResult createSuccessResult(Object object) {
        return new AsyncManagerResult(true, "", object);
    }

    public static AsyncManagerResult createError() {
        return new AsyncManagerResult(false, "", null);
    }

    public static AsyncManagerResult createError(String json) {
        return new AsyncManagerResult(false, json, json);
    }

    public static AsyncManagerResult createErrorResult(Object object) {
        return new AsyncManagerResult(false, object == null ? "" : String.valueOf(object), object);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    /**
     * The result as clazz: the object itself when it is one, else read from its JSON text.
     */
    public <T> T getResult(Class<T> clazz) {
        if (result == null || clazz.isInstance(result)) {
            return clazz.cast(result);
        }
        Gson gson = new Gson();
        String json = result instanceof String ? (String) result : gson.toJson(result);
        return gson.fromJson(json, clazz);
    }
}
