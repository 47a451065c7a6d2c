package com.tencent.turingfd.sdk.base;

import java.util.List;

/**
 * Supplies the list that {@link TagUtil#getCachedList} loads once into its process-wide cache.
 */
public interface ConfigProvider {

    List<String> getList();
}
