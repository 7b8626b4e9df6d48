package com.jm.core.common.tools.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * org.json values to beans through Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(JSONObject json, Class<T> cls) {
        return json == null ? null : GSON.fromJson(json.toString(), cls);
    }

    public static <T> List<T> gsonToList(JSONArray array, Class<T> cls) {
        if (array == null) {
            return null;
        }
        return GSON.fromJson(array.toString(), TypeToken.getParameterized(List.class, cls).getType());
    }
}
