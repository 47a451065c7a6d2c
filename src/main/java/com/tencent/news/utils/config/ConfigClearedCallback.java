/*
 * Single-method callback whose onConfigCleared takes no arguments and returns nothing.
 */
package com.tencent.news.utils.config;

public interface ConfigClearedCallback {
    void onConfigCleared();
}
