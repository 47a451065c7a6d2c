package com.tencent.fresco.imagepipeline.cache;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

/**
 * Gives the key under which a request's encoded image is kept in the disk cache.
 */
public interface CacheKeyFactory {

    CacheKey getEncodedCacheKey(ImageRequest request);
}
