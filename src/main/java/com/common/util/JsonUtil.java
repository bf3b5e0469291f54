/*
 * Serializes any object to JSON with one shared default Gson instance.
 */
package com.common.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
