package com.tencent.okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered source.
 */
public interface BufferedSource extends Source {
    /** Returns an input stream that reads from this source. */
    InputStream inputStream();

    /** Whether no bytes are left to read. */
    boolean exhausted() throws IOException;

    /** Reads the next line as UTF-8 without its line break; null at the end. */
    String readUtf8Line() throws IOException;
}
