package com.tencent.okhttp3.internal.connection;

/**
 * An I/O failure of the connection layer, with the code it reports.
 */
public class NewsIOException extends java.io.IOException {
    /** Code reported for this failure. */
    public final int mReportCode;

    public NewsIOException(String message, int reportCode) {
        super(message);
        this.mReportCode = reportCode;
    }
}
