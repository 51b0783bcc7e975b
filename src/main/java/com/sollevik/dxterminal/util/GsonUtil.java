/*
 * Shares one Gson for all parsing and writing; it maps JSON keys onto fields of the same name.
 */
package com.sollevik.dxterminal.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
