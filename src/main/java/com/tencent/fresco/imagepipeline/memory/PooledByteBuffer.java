package com.tencent.fresco.imagepipeline.memory;

import java.io.Closeable;

/**
 * The bytes of an encoded image held in memory, released by close.
 */
public interface PooledByteBuffer extends Closeable {

    /**
     * How many bytes the buffer holds.
     */
    int size();

    /**
     * Copies up to length bytes from offset into the array, and answers how many were copied.
     */
    int read(int offset, byte[] buffer, int bufferOffset, int length);
}
