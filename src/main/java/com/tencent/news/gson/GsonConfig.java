/*
 * Contract for setting up Gson: an optional list of extra type-adapter factories, plus an error
 * hook whose boolean answer each implementation decides.
 */
package com.tencent.news.gson;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapterFactory;

import java.util.List;

public interface GsonConfig {
    /**
     * 额外的 TypeAdapterFactory，可为 null
     */
    @Nullable
    List<TypeAdapterFactory> getTypeAdapterFactories();

    /**
     * 发生异常时进行处理
     */
    boolean handleError(Object adapterFactory, String TAG, Throwable thr);
}
