/*
 * Wraps one static Gson instance; Gson is thread-safe, so this single instance serves every
 * caller.
 */
package com.loper7.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning beans into JSON and back.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * For generic targets such as a list of beans, which a Class cannot describe, pass a Type, for
     * example from a TypeToken's getType().
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
