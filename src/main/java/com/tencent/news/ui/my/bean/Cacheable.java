/*
 * Marks whether a data object holds cached data, through one readable and settable flag.
 */
package com.tencent.news.ui.my.bean;

public interface Cacheable {
    boolean isCache();

    void setCache(boolean isCache);
}
