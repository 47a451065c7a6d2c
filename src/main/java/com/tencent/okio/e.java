package com.tencent.okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered source.
 */
public interface e extends Source {
    /** Returns an input stream that reads from this source. */
    InputStream ʻʻ();

    /** Whether no bytes are left to read. */
    boolean ᐧ() throws IOException;

    /** Reads the next line as UTF-8 without its line break; null at the end. */
    String ــ() throws IOException;
}
