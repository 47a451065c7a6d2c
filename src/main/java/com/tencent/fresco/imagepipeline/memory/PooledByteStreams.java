package com.tencent.fresco.imagepipeline.memory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies streams through a buffer of a fixed size.
 */
public class PooledByteStreams {

    private final int mTempBufSize;

    public PooledByteStreams(int tempBufSize) {
        mTempBufSize = tempBufSize;
    }

    /**
     * Copies the whole input into the output and answers the number of bytes copied.
     */
    public long copy(InputStream from, OutputStream to) throws IOException {
        final byte[] buffer = new byte[mTempBufSize];
        long count = 0;
        int read;
        while ((read = from.read(buffer)) != -1) {
            to.write(buffer, 0, read);
            count += read;
        }
        return count;
    }
}
