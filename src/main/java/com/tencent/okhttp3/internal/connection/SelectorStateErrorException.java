package com.tencent.okhttp3.internal.connection;

/**
 * The connection selector reached a state it cannot go on from.
 */
public class SelectorStateErrorException extends java.io.IOException {
    /** Code reported for this failure. */
    public final int mReportCode;

    public SelectorStateErrorException(String message, int reportCode) {
        super(message);
        this.mReportCode = reportCode;
    }
}
