package com.tencent.fresco.imagepipeline.memory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes the in-memory buffers that encoded images read from the disk cache are held in.
 */
public interface PooledByteBufferFactory {

    /**
     * Reads the stream to its end (length is the expected size, a hint) into a new buffer.
     */
    PooledByteBuffer newByteBuffer(InputStream inputStream, int length) throws IOException;
}
