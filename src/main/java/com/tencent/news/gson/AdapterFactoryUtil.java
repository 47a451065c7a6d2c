/*
 * Supplies extra Gson type-adapter factories for a config; as written it returns null, so
 * GsonProvider2 registers none.
 */
package com.tencent.news.gson;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapterFactory;

import java.util.List;

public final class AdapterFactoryUtil {
    @Nullable
    public static List<TypeAdapterFactory> getAdapterFactories(GsonConfig config){
        return null;
    }
}
