package com.tencent.fresco.cache.common;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes of one cache entry into the stream that the disk cache opens for it.
 */
public interface WriterCallback {

    void write(OutputStream os) throws IOException;
}
