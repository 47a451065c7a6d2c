package com.tencent.news.gson;

import com.google.gson.Gson;

/**
 * Hands out one shared Gson built with default settings. Callers get whatever GsonHolder.gson
 * holds at call time, because the field is public and not final.
 */
public class GsonProvider2 {
    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static class GsonHolder {
        /**
         * Created once, when GsonHolder is first loaded. Every caller of getGson gets this same
         * instance.
         */
        public static Gson gson = new Gson();

        /**
         * Returns the shared instance as it is. No copy is made and no configuration is applied
         * here.
         */
        public static Gson getGson() {
            return gson;
        }
    }
}
