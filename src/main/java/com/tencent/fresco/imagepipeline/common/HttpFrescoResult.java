/*
 * Holds an HTTP response body stream together with its total length as a mutable pair; both values
 * are stored exactly as passed to the constructor or setters, with no checks, and read back
 * unchanged.
 */
package com.tencent.fresco.imagepipeline.common;

import java.io.InputStream;

public class HttpFrescoResult {

    private InputStream entityStream;
    private int totalLength;

    public HttpFrescoResult(InputStream entityStream, int totalLength) {
        this.entityStream = entityStream;
        this.totalLength = totalLength;
    }

    public InputStream getEntityStream() {
        return entityStream;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setEntityStream(InputStream entityStream) {
        this.entityStream = entityStream;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }
}
