package com.garrolor.safe.view.banner.utils;

import com.google.gson.Gson;

/**
 * JSON to bean for the banner data (Gson, which also fills LoopData's inner ItemData class).
 */
public class JsonTool {

    /** Returns the bean read from json, or null when json is empty or not valid. */
    public static <T> T toBean(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
