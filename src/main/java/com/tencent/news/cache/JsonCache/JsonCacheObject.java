/*
 * Serializable base type that every JsonCacheBase cached object must extend.
 */
package com.tencent.news.cache.JsonCache;

import java.io.Serializable;

public class JsonCacheObject implements Serializable {
    public JsonCacheObject() {
    }
}
