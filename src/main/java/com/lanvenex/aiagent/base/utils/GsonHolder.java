package com.lanvenex.aiagent.base.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the SDK's JSON beans.
 */
public class GsonHolder {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
