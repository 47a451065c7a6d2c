package com.tencent.fresco.binaryresource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A block of bytes held in a file or in memory: its stream, its whole content and its size.
 */
public interface BinaryResource {

    InputStream openStream() throws IOException;

    byte[] read() throws IOException;

    long size();

    long tempSize();
}
