package com.tencent.fresco.cache.disk;

import com.tencent.fresco.binaryresource.BinaryResource;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;

import java.io.IOException;

/**
 * A cache of image files on disk.
 */
public interface FileCache {

    /**
     * Bytes the cached files take now.
     */
    long getSize();

    /**
     * The cached file of this key, or null when nothing is cached under it.
     */
    BinaryResource getResource(CacheKey key);

    /**
     * Writes the key's file through the callback; with isTmp, the part of the image received so
     * far goes to the key's temp file instead of its cached file.
     */
    BinaryResource insert(CacheKey key, WriterCallback callback, boolean isTmp) throws IOException;

    /**
     * The key's temp file (the part of the image received so far) and conf file, as an
     * XFileBinaryResource; the files may not exist.
     */
    BinaryResource getTempAndConf(CacheKey key);
}
