package com.tencent.fresco.imagepipeline.memory;

import java.io.Closeable;

/**
 * The bytes of an encoded image held in memory, released by close.
 */
public interface PooledByteBuffer extends Closeable {
}
