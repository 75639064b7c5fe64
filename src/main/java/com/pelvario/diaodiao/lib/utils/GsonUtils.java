/*
 * Converts objects to JSON and back through one shared Gson instance. Gson is thread-safe, so that
 * single instance can be reused across calls.
 */
package com.pelvario.diaodiao.lib.utils;

import com.google.gson.Gson;

/**
 * Json 与对象互转
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String jsonToString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
