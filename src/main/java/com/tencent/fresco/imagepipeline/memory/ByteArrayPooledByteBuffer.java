package com.tencent.fresco.imagepipeline.memory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A pooled byte buffer on a plain array of the heap; closing it drops the array.
 */
public class ByteArrayPooledByteBuffer implements PooledByteBuffer {

    private byte[] mBytes;

    public ByteArrayPooledByteBuffer(byte[] bytes) {
        mBytes = bytes;
    }

    @Override
    public synchronized int size() {
        return mBytes == null ? 0 : mBytes.length;
    }

    @Override
    public synchronized int read(int offset, byte[] buffer, int bufferOffset, int length) {
        if (mBytes == null || offset >= mBytes.length) {
            return 0;
        }
        final int count = Math.min(length, mBytes.length - offset);
        System.arraycopy(mBytes, offset, buffer, bufferOffset, count);
        return count;
    }

    @Override
    public synchronized void close() {
        mBytes = null;
    }

    /**
     * Makes buffers of this kind from streams.
     */
    public static class Factory implements PooledByteBufferFactory {

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream, int length) throws IOException {
            final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(length, 32));
            final byte[] chunk = new byte[16 * 1024];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            return new ByteArrayPooledByteBuffer(out.toByteArray());
        }
    }
}
