package com.taldato.bailingvideo.engine.binstack.json.parser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GsonParser {
    private static final Gson gson = new Gson();

    /**
     * Reads a JSON array into a list; an empty or null text gives an empty list.
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T[]> cls) {
        T[] array = gson.fromJson(json, cls);
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public static String moduleTojson(List<?> list) {
        return gson.toJson(list);
    }
}
