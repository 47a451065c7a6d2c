package com.tencent.fresco.cache.disk;

import java.io.IOException;

/**
 * Hands the disk cache its storage, made (with its folder) when first needed.
 */
public interface DiskStorageSupplier {

    DiskStorage get() throws IOException;
}
