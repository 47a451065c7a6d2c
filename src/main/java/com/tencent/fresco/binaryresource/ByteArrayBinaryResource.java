/*
 * Serves an in-memory byte array as a BinaryResource, with streams, content and size all taken
 * from that one array.
 */
package com.tencent.fresco.binaryresource;

import com.tencent.fresco.common.internal.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayBinaryResource implements BinaryResource {

    /**
     * The array is stored as given, and read returns that same array, so any change a caller makes
     * to it shows in later streams and sizes.
     */
    private final byte[] mBytes;

    public ByteArrayBinaryResource(byte[] bytes) {
        mBytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public InputStream openStream() throws IOException {
        return new ByteArrayInputStream(mBytes);
    }

    @Override
    public byte[] read() {
        return mBytes;
    }

    @Override
    public long size() {
        return mBytes.length;
    }

    @Override
    public long tempSize() {
        // No temp size for byte arrays so this is zero.
        return 0;
    }

}
