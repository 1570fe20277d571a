/*
 * Wraps one shared Gson instance for converting objects to JSON text and back. Unlike toJson, both
 * readers catch JSON syntax errors and return null or an empty list instead of throwing.
 */
package com.wrq.library.net.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON through Gson; unparsable input reads as null (or an empty list).
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> objects(String json, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds the type List<cls>, so Gson creates elements of
            // that class rather than generic maps.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            // Gson gives null for null or empty input, so this turns that case into an empty list
            // as well.
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
