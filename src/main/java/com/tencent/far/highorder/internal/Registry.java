/*
 * Lookups over registered values of type T, by value or by name, plus listings of all entries and
 * values; both find methods may return null.
 */
package com.tencent.far.highorder.internal;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 注册表
 */
public interface Registry<T> {
    @Nullable
    T find(Object value);

    List<RegistryEntry<T>> getEntries();

    List<T> getAllByName(String name);

    @Nullable
    T findByName(String name, Object value);

    List<T> getAll();
}
