package com.tencent.okio;

import java.io.InputStream;

/**
 * Buffered source.
 */
public interface e extends r {
    /** Returns an input stream that reads from this source. */
    InputStream ʻʻ();
}
