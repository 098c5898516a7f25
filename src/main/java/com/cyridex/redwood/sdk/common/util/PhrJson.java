/*
 * Holds one shared lenient, pretty-printing Gson instance, with static helpers that turn any
 * object into JSON text and parse JSON into a caller-given type.
 */
package com.cyridex.redwood.sdk.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class PhrJson {
    public static final Gson base = new GsonBuilder()
            .setLenient()
            .setPrettyPrinting()
            .create();

    public static <T> String toJson(T src) {
        return base.toJson(src);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return base.fromJson(json, typeOfT);
    }
}
