package com.tencent.fresco.cache.common;

/**
 * Key of an entry of the image caches; implementations compare by value (equals/hashCode).
 */
public interface CacheKey {
}
