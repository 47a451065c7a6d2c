package com.tencent.news.job.image.utils.blur;

import com.tencent.fresco.cache.common.CacheKey;

/**
 * Memory-cache key of a blurred image: keys of the same image url are equal.
 */
public class BlurCacheKey implements CacheKey {

    private final String mUrl;

    public BlurCacheKey(String url) {
        mUrl = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurCacheKey && String.valueOf(mUrl).equals(String.valueOf(((BlurCacheKey) o).mUrl));
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "blur_" + mUrl;
    }
}
