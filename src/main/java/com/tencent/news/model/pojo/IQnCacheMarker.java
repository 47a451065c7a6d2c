/*
 * Declares one method, markCache, which takes and returns nothing.
 */
package com.tencent.news.model.pojo;

public interface IQnCacheMarker {
    void markCache();
}
