package com.tencent.fresco.imagepipeline.cache;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.imagepipeline.image.EncodedImage;

import java.util.HashMap;
import java.util.Map;

/**
 * The encoded images that are on their way to the disk cache, by key, each held by a reference of
 * its own until its write ends.
 */
public class StagingArea {

    private final Map<CacheKey, EncodedImage> mMap = new HashMap<>();

    /**
     * Stages the image under the key; the staging area keeps its own reference, and closes the one
     * of an image staged before under the same key.
     */
    public synchronized void put(CacheKey key, EncodedImage encodedImage) {
        final EncodedImage old = mMap.put(key, EncodedImage.cloneOrNull(encodedImage));
        EncodedImage.closeSafely(old);
    }

    /**
     * A reference of the caller's own to the key's staged image, or null.
     */
    public synchronized EncodedImage get(CacheKey key) {
        final EncodedImage staged = mMap.get(key);
        if (staged == null) {
            return null;
        }
        final EncodedImage clone = staged.cloneOrNull();
        if (clone == null) {
            // The staged image is no longer valid.
            mMap.remove(key);
        }
        return clone;
    }

    /**
     * Drops the key's image if it holds the same bytes as the one given (a clone of it), and closes
     * the staging area's reference to it.
     */
    public synchronized boolean remove(CacheKey key, EncodedImage encodedImage) {
        final EncodedImage staged = mMap.get(key);
        if (staged == null || encodedImage == null || !staged.sharesBytesWith(encodedImage)) {
            return false;
        }
        mMap.remove(key);
        EncodedImage.closeSafely(staged);
        return true;
    }
}
