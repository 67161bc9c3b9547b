// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson;

import java.lang.reflect.Type;

/**
 * The SDK's bundled copy of Gson, backed here by the Gson the app already uses.
 */
public class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public Gson() {
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
