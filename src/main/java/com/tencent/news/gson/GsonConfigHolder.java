/*
 * Keeps the process-wide GsonConfig in a public static field. getConfig lazily builds a default
 * when none is set, and setConfig replaces whatever is held.
 */
package com.tencent.news.gson;

import com.google.gson.TypeAdapterFactory;

import java.util.List;

public class GsonConfigHolder {
    public static GsonConfig config;

    public static GsonConfig getConfig() {
        // Passing null to setConfig makes the next getConfig call build a fresh default.
        if (config == null) {
            config = new GsonConfig() {
                @Override
                public List<TypeAdapterFactory> getTypeAdapterFactories() {
                    // Delegates to AdapterFactoryUtil, which currently yields null, so the default
                    // adds no factories.
                    return AdapterFactoryUtil.getAdapterFactories(this);
                }

                @Override
                public boolean handleError(Object adapterFactory, String TAG, Throwable thr) {
                    // The default accepts every error by returning true.
                    return true;
                }
            };
        }
        return config;
    }

    public static void setConfig(GsonConfig config) {
        GsonConfigHolder.config = config;
    }
}
