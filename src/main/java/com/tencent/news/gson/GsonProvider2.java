package com.tencent.news.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.util.List;

/**
 * Hands out one shared Gson with the type-adapter factories of the process-wide GsonConfig. Callers
 * get whatever GsonHolder.gson holds at call time, because the field is public and not final.
 */
public class GsonProvider2 {
    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static class GsonHolder {
        /**
         * Created on the first getGson call, from the config that the boot set on GsonConfigHolder.
         * Every later caller of getGson gets this same instance.
         */
        public static Gson gson;

        /**
         * Returns the shared instance, building it on the first call. No copy is made.
         */
        public static Gson getGson() {
            if (gson == null) {
                GsonBuilder builder = new GsonBuilder();
                List<TypeAdapterFactory> factories = GsonConfigHolder.getConfig().getTypeAdapterFactories();
                if (factories != null) {
                    for (TypeAdapterFactory factory : factories) {
                        builder.registerTypeAdapterFactory(factory);
                    }
                }
                gson = builder.create();
            }
            return gson;
        }
    }
}
