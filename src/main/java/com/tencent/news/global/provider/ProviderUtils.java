/*
 * Null-tolerant helpers: deliver a value to a ValueCallback2 only when both are non-null, and map
 * a value through a Kotlin Function1, yielding null or a default int when the input, mapper or
 * result is missing.
 */
package com.tencent.news.global.provider;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

public class ProviderUtils {
    public static <T> void deliverNonNull(@Nullable T data, @Nullable ValueCallback2<T> callback) {
        // The assert runs only when Java assertions are enabled; otherwise a null value falls
        // through to deliverIfPresent and is dropped.
        assert (data != null);
        deliverIfPresent(data, callback);
    }

    public static <T> void deliverIfPresent(@Nullable T data, @Nullable ValueCallback2<T> callback) {
        if (data != null && callback != null) {
            callback.onReceiveValue(data);
        }
    }

    public static <T, R> R mapNullable(@Nullable T data, @Nullable Function1<T, R> mapper) {
        return data == null || mapper == null ? null : mapper.invoke(data);
    }

    public static <T> int mapToInt(@Nullable T data, @Nullable Function1<T, Integer> mapper) {
        return mapToIntOrDefault(data, mapper, 0);
    }

    public static <T> int mapToIntOrDefault(@Nullable T data, @Nullable Function1<T, Integer> mapper, int defaultValue) {
        Integer value = mapNullable(data, mapper);
        return value == null ? defaultValue : value;
    }
}
